/*
 * Wraps two manager-side HTTP calls on time-schedule cancel-event requests: a POST that lists them
 * for an employee and range, and a PUT that changes one request's status. Each call returns a Flow
 * built by the Api base class.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.VoidResponse
import com.calvotor.lite.shared.network.dto.ChangeStatusRequest
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest.TimeScheduleCancelRequestDataResponse
import com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests.TimeCalendarEmployeeRequestQuery
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.uuid.UUID

internal class TimeScheduleCancelRequestsAdministrativeApi : Api() {

    /**
     * Sends the whole query object as the POST body, not as URL parameters. The explicit type
     * argument makes the Flow emit TimeScheduleCancelRequestDataResponse items.
     */
    fun findAllByEmployeeAndInRange(request: TimeCalendarEmployeeRequestQuery): Flow<TimeScheduleCancelRequestDataResponse> = dataRequestFlow<TimeScheduleCancelRequestDataResponse>(
        url = "mobile/organization/schedule/time-schedule-requests/cancel-event/by-employee-and-in-range",
        httpMethod = HttpMethod.Post,
        data = request,
    )

    /**
     * The request id goes into the URL path, and the new status goes in the body wrapped in
     * ChangeStatusRequest. The Flow emits VoidResponse rather than data.
     */
    fun setStatus(requestId: UUID, status: RequestStatus): Flow<VoidResponse> = requestResponseLessFlow(
        "mobile/organization/schedule/time-schedule-requests/cancel-event/update-by-manager/$requestId/change-status",
        HttpMethod.Put,
        ChangeStatusRequest(status),
        true,
        settingsRepository.url,
    )
}
