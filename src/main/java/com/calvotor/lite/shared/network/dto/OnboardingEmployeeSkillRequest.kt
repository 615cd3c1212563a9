/*
 * Kotlinx-serializable holder for a skill's required name and color, with a description that
 * defaults to null when omitted.
 */
package com.calvotor.lite.shared.network.dto

import kotlinx.serialization.Serializable

@Serializable
class OnboardingEmployeeSkillRequest(
    val name: String,
    val color: String,
    val description: String? = null
)
