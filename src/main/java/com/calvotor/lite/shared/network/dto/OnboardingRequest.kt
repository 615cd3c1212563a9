/*
 * Describes the onboarding payload: organization fields as strings plus employee, skill and
 * location lists, serialized with kotlinx.serialization.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class OnboardingRequest(
    val name: String,
    val email: String,
    val country: String,
    val phone: String,
    val currency: String,
    val headcount: String,
    val industry: String,
    val language: String,
    val timezone: String,
    val employees: List<OnboardingEmployeeRequest>,
    val skills: List<OnboardingEmployeeSkillRequest>,
    val locations: List<OnboardingLocationRequest>
) : JsonCompatible<OnboardingRequest> {
    override val serializer: KSerializer<OnboardingRequest>
        get() = serializer()
}
