/*
 * Two serializable constants, encoded by their names in JSON.
 */
package com.calvotor.lite.shared.network.dto.timeAvailability

import kotlinx.serialization.Serializable

@Serializable
enum class EmployeeTimeAvailabilityType {
    PREFER_TO_WORK,
    UNAVAILABLE_TO_WORK
}
