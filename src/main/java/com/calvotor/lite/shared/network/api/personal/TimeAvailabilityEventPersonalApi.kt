/*
 * Wraps the personal employee time-availability endpoints as Flow-returning calls: two range
 * queries POST an InstantRangeRequest and get back a list of TimeAvailabilityEvent, while create,
 * update and delete use requestResponseLessFlow and return VoidResponse.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.VoidResponse
import com.calvotor.lite.shared.network.dto.InstantRangeRequest
import com.calvotor.lite.shared.network.dto.timeAvailability.TimeAvailabilityEvent
import com.calvotor.lite.shared.network.dto.timeAvailability.TimeAvailabilityEventInput
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.uuid.UUID

class TimeAvailabilityEventPersonalApi: Api() {

    /**
     * Sends the same range body as getAllTimeAvailabilities; only the endpoint path differs.
     */
    fun getPersonalTimeAvailability(request: InstantRangeRequest): Flow<List<TimeAvailabilityEvent>> = dataRequestForListFlow<TimeAvailabilityEvent>(
        "mobile/personal/employee-time-availability",
        HttpMethod.Post,
        request,
    )

    fun getAllTimeAvailabilities(request: InstantRangeRequest): Flow<List<TimeAvailabilityEvent>> = dataRequestForListFlow<TimeAvailabilityEvent>(
        "mobile/personal/employee-time-availability/events/all",
        HttpMethod.Post,
        request,
    )

    fun createTimeAvailability(request: TimeAvailabilityEventInput): Flow<VoidResponse> = requestResponseLessFlow(
        "mobile/personal/employee-time-availability/event",
        HttpMethod.Post,
        request,
    )

    /**
     * Puts request.id into the path and also sends the whole input as the PUT body.
     */
    fun updateTimeAvailability(request: TimeAvailabilityEventInput): Flow<VoidResponse> = requestResponseLessFlow(
        "mobile/personal/employee-time-availability/event/${request.id}",
        HttpMethod.Put,
        request,
    )

    /**
     * Sends a null body; only the id in the path selects the event.
     */
    fun deleteTimeAvailability(id: UUID): Flow<VoidResponse> = requestResponseLessFlow(
        "mobile/personal/employee-time-availability/event/${id}",
        HttpMethod.Delete,
        null,
    )

}
