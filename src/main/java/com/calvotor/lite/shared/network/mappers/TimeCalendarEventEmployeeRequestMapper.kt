/*
 * Copies a TimeCalendarEventEmployeeRequest into a new TimeCalendarEventEmployeeRequestInput:
 * employee, type, comment, all-day flag, and start and end with their separate time zones. The
 * status is passed through exactly as the request holds it.
 */
package com.calvotor.lite.shared.network.mappers

import com.calvotor.lite.shared.network.dto.timeCalendarEventRequest.TimeCalendarEventEmployeeRequest
import com.calvotor.lite.shared.network.dto.timeCalendarEventRequest.TimeCalendarEventEmployeeRequestInput

internal object TimeCalendarEventEmployeeRequestMapper {
    fun toDto(event: TimeCalendarEventEmployeeRequest) = TimeCalendarEventEmployeeRequestInput().apply {
        employeeId = event.employeeId
        status = event.status
        start = event.start
        end = event.end
        typeId = event.typeId
        employeeComment = event.employeeComment
        allDay = event.allDay
        startDateTimeZone = event.startDateTimeZone
        endDateTimeZone = event.endDateTimeZone
    }
}
