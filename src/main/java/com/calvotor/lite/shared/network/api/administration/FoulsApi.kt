/*
 * Exposes the organization fouls endpoints as Flow-returning calls built on helpers inherited from
 * Api. Listing calls post a SummaryRequest and share AccessFoulsResponse, while image calls issue
 * GETs and yield raw bytes.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.dto.administration.AccessFoulsResponse
import com.calvotor.lite.shared.network.dto.administration.SummaryRequest

import io.ktor.http.HttpMethod

import kotlinx.coroutines.flow.Flow
import kotlinx.uuid.UUID

class FoulsApi : Api() {

    /**
     * Photo, GPS and alcohol listings differ only in the final path segment, so one SummaryRequest
     * can be passed to all three.
     */
    fun getFoulsPhoto(request: SummaryRequest): Flow<AccessFoulsResponse> =
        dataRequestFlow("mobile/organization/fouls/photo", HttpMethod.Post, request)

    /**
     * The UUID is interpolated into the path and no body is sent.
     */
    fun getEmployeePhoto(employeeId: UUID): Flow<ByteArray> =
        dataRequestFlowWithByteResponse(
            "mobile/organization/fouls/photo/$employeeId/employee-photo",
            HttpMethod.Get
        )

    fun getAccessEventPhoto(eventId: UUID): Flow<ByteArray> =
        dataRequestFlowWithByteResponse(
            "mobile/organization/fouls/photo/$eventId/access-event-photo",
            HttpMethod.Get
        )

    fun getFoulsGps(request: SummaryRequest): Flow<AccessFoulsResponse> =
        dataRequestFlow("mobile/organization/fouls/gps", HttpMethod.Post, request)

    fun getFoulsAlcohol(request: SummaryRequest): Flow<AccessFoulsResponse> =
        dataRequestFlow("mobile/organization/fouls/alcohol", HttpMethod.Post, request)
}
