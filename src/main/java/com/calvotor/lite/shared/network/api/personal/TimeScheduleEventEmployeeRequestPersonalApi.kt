/*
 * Exposes two schedule request endpoints under the same personal path as flows, built on helpers
 * inherited from Api. One creates an open shift request, the other deletes a request by id. The
 * calls share no state and can be made in any order.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.VoidResponse
import com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests.TimeScheduleEmployeeRequest
import com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests.TimeScheduleEmployeeRequestInput
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.uuid.UUID

class TimeScheduleEventEmployeeRequestPersonalApi : Api() {

    /**
     * Sends the input with a POST to the collection path and emits the created
     * TimeScheduleEmployeeRequest.
     */
    fun createOpenShiftRequest(request: TimeScheduleEmployeeRequestInput): Flow<TimeScheduleEmployeeRequest> =
        dataRequestFlow(
            url = "mobile/personal/schedule/time-schedule-requests",
            httpMethod = HttpMethod.Post,
            data = request,
        )

    /**
     * The id goes into the path, so id X targets time-schedule-requests/X. The flow carries only a
     * VoidResponse.
     */
    fun delete(requestId: UUID): Flow<VoidResponse> =
        requestResponseLessFlow(
            "mobile/personal/schedule/time-schedule-requests/$requestId",
            HttpMethod.Delete,
            null,
            true,
        )
}
