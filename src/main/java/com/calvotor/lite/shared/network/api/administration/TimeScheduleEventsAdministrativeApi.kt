/*
 * Wraps the mobile backend's organization schedule endpoints. Each method hands a relative path,
 * an HTTP method and a request object to a helper inherited from Api, and returns that helper's
 * Flow. The list, full-data, update and create calls use helpers that produce a decoded response
 * type. The publish and delete calls use the response-less helper, which yields VoidResponse.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.VoidResponse
import com.calvotor.lite.shared.network.dto.administration.MobileAdministrativeScheduleRequest
import com.calvotor.lite.shared.network.dto.administration.MobileAdministrativeScheduleResponse
import com.calvotor.lite.shared.network.dto.administration.timeScheduleEvent.PublishEventsRequest
import com.calvotor.lite.shared.network.dto.administration.timeScheduleEvent.TimeScheduleEventAdministrativeRequest
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent

import io.ktor.http.HttpMethod

import kotlinx.coroutines.flow.Flow
import kotlinx.uuid.UUID

class TimeScheduleEventsAdministrativeApi : Api() {

    /**
     * POST carries the filter object as the request body, and the result is typed as a list of
     * events.
     */
    fun getTimeScheduleEvents (
        request: TimeScheduleEventAdministrativeRequest
    ): Flow<List<TimeScheduleEvent>> = dataRequestForListFlow(
        "mobile/organization/schedule/time-schedule-events",
        HttpMethod.Post,
        request
    )

    fun loadAdminSchedule (
        request: MobileAdministrativeScheduleRequest
    ): Flow<MobileAdministrativeScheduleResponse> = dataRequestFlow(
        "mobile/organization/schedule/all-data",
        HttpMethod.Post,
        request
    )

    /**
     * The event's own id becomes the last path segment, so it must identify an existing event. The
     * whole event is also sent as the body.
     */
    fun updateEvent(
        request: TimeScheduleEvent
    ): Flow<TimeScheduleEvent> = dataRequestFlow(
        "mobile/organization/schedule/time-schedule-events/${request.id}",
        HttpMethod.Put,
        request
    )

    /**
     * Creation posts to a fixed create segment instead of an id, so the request's id plays no part
     * in routing.
     */
    fun createEvent(
        request: TimeScheduleEvent
    ): Flow<TimeScheduleEvent> = dataRequestFlow(
        "mobile/organization/schedule/time-schedule-events/create",
        HttpMethod.Post,
        request
    )

    /**
     * Publishing uses PATCH, and the caller gets only a VoidResponse rather than the changed
     * events.
     */
    fun publishShifts(request: PublishEventsRequest): Flow<VoidResponse> = requestResponseLessFlow(
        "mobile/organization/schedule/time-schedule-events/publish",
        HttpMethod.Patch,
        request
    )


    /**
     * Delete takes only the id, interpolated into the same path shape that updateEvent uses, and
     * sends a null body.
     */
    fun deleteEvent(id: UUID): Flow<VoidResponse> = requestResponseLessFlow(
        "mobile/organization/schedule/time-schedule-events/$id",
        HttpMethod.Delete,
        null
    )
}
