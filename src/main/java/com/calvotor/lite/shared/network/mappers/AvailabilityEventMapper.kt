/*
 * Builds a TimeAvailabilityEventInput from a TimeAvailabilityEvent by copying the id, type,
 * employee, start, end, description and all-day flag into a new input object.
 */
package com.calvotor.lite.shared.network.mappers

import com.calvotor.lite.shared.network.dto.timeAvailability.TimeAvailabilityEvent
import com.calvotor.lite.shared.network.dto.timeAvailability.TimeAvailabilityEventInput

internal object AvailabilityEventMapper {
    fun toRequestInput(event: TimeAvailabilityEvent) =
        TimeAvailabilityEventInput().apply {
            id = event.id
            type = event.type
            employeeId = event.employeeId
            start = event.start
            end = event.end
            description = event.description
            allDay = event.allDay
        }
}
