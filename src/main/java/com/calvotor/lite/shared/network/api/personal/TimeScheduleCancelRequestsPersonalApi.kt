/*
 * Maps the personal cancel-event schedule request endpoints to Flow-returning calls, all under one
 * shared path prefix. create and findById use dataRequestFlow and yield a
 * TimeScheduleCancelRequest, while update and delete use requestResponseLessFlow and yield
 * VoidResponse.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.VoidResponse
import com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest.TimeScheduleCancelRequest
import com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest.TimeScheduleCancelRequestInput
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.uuid.UUID

class TimeScheduleCancelRequestsPersonalApi : Api() {

    fun create(request: TimeScheduleCancelRequestInput): Flow<TimeScheduleCancelRequest> =
        dataRequestFlow<TimeScheduleCancelRequest>(
            "mobile/personal/schedule/time-schedule-requests/cancel-event",
            HttpMethod.Post,
            request,
        )

    fun findById(requestId: UUID): Flow<TimeScheduleCancelRequest> =
        dataRequestFlow<TimeScheduleCancelRequest>(
            "mobile/personal/schedule/time-schedule-requests/cancel-event/$requestId",
            HttpMethod.Get,
        )

    /**
     * The full request goes as the body and the id goes in the path, under the update-by-employee
     * segment rather than the plain id path that findById and delete share.
     */
    fun update(
        request: TimeScheduleCancelRequest,
        requestId: UUID,
    ): Flow<VoidResponse> =
        requestResponseLessFlow(
            "mobile/personal/schedule/time-schedule-requests/cancel-event/update-by-employee/$requestId",
            HttpMethod.Put,
            request,
        )

    /**
     * Passes null as the body argument, since only the path id is needed.
     */
    fun delete(requestId: UUID): Flow<VoidResponse> =
        requestResponseLessFlow(
            "mobile/personal/schedule/time-schedule-requests/cancel-event/$requestId",
            HttpMethod.Delete,
            null,
        )
}
