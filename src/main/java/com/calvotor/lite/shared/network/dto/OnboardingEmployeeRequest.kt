/*
 * Serializable employee onboarding payload; email is optional and defaults to null.
 */
package com.calvotor.lite.shared.network.dto

import kotlinx.serialization.Serializable

@Serializable
class OnboardingEmployeeRequest(
    val firstName: String,
    val lastName: String,
    val email: String? = null,
)
