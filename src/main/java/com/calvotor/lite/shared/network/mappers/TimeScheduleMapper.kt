/*
 * Builds the two request inputs for a schedule event, a TimeScheduleEmployeeRequestInput and a
 * cancel request, from the event's id, employee, start and end. Both always start in PENDING
 * status, whatever state the event is in.
 */
package com.calvotor.lite.shared.network.mappers

import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent
import com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest.TimeScheduleCancelRequestInput
import com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests.TimeScheduleEmployeeRequestInput

internal object TimeScheduleMapper {
    fun toRequestInput(event: TimeScheduleEvent) =
        TimeScheduleEmployeeRequestInput().apply {
            eventId = event.id
            employeeId = event.employeeId
            start = event.start
            end = event.end
            status = RequestStatus.PENDING
        }

    fun toCancelRequestInput(event: TimeScheduleEvent) =
        TimeScheduleCancelRequestInput().apply {
            employeeId = event.employeeId
            eventId = event.id
            start = event.start
            end = event.end
            status = RequestStatus.PENDING
            // Only the cancel request carries the event's eligible employees. Its answers start as
            // an empty set, so no answer exists when it is created.
            eligibleEmployees = event.eligibleEmployees
            employeeAnswers = emptySet()
        }
}
