/*
 * Kotlinx-serializable holder for a location whose name and address both default to null, so
 * either may be omitted.
 */
package com.calvotor.lite.shared.network.dto

import kotlinx.serialization.Serializable

@Serializable
class OnboardingLocationRequest(
    val name: String? = null,
    val address: String? = null
)
