/*
 * Builds URLs for the organization access-event report endpoints and passes them to request
 * helpers inherited from Api, which return each result as a Flow. A report page is fetched by POST
 * with the request as its body. An event's full data and its attached binary data are fetched by
 * GET.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.dto.administration.accessEventsReport.AccessEventFullDataResponse
import com.calvotor.lite.shared.network.dto.administration.accessEventsReport.AccessEventReportRequest
import com.calvotor.lite.shared.network.dto.administration.accessEventsReport.AccessEventReportResponse
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.uuid.UUID

class AccessEventsReportAdministrativeApi : Api() {

    fun getReportPage(
        request: AccessEventReportRequest
    ): Flow<AccessEventReportResponse> {
        // The string templates insert page, size and sort as they are, so page 0 and size 20 give
        // "...page?page=0&size=20&sort=" followed by the sort value.
        val url = "mobile/organization/report/access-event/page?" +
                "page=${request.page}" +
                "&size=${request.size}" +
                "&sort=${request.sort}"
        return dataRequestFlow(
            url = url,
            httpMethod = HttpMethod.Post,
            data = request
        )
    }

    fun getAccessEventFullData(
        id: UUID?
    ): Flow<AccessEventFullDataResponse> {
        // A string template writes a null id as the text "null" in the path.
        val url = "mobile/organization/report/access-event/${id}"
        return dataRequestFlow(
            url = url,
            httpMethod = HttpMethod.Get
        )
    }

    fun getAccessEventData(
        eventId: UUID?,
        dataId: UUID?
    ): Flow<ByteArray> {
        val url = "mobile/organization/report/access-event/${eventId}/data/${dataId}"
        // The byte-response helper returns the raw body as a ByteArray rather than decoding it
        // into a DTO.
        return dataRequestFlowWithByteResponse(
            url = url,
            httpMethod = HttpMethod.Get
        )
    }

}
