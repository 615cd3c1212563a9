/*
 * Wraps three organization confirmation endpoints as flows built by helpers inherited from Api.
 * The list call posts a SummaryRequest and yields ConfirmationResponse items. The two write calls
 * send PUT bodies and yield VoidResponse, and they pass settingsRepository.url as base URL and
 * apiRequest = true explicitly.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.VoidResponse
import com.calvotor.lite.shared.network.dto.administration.SummaryRequest
import com.calvotor.lite.shared.network.dto.confirmations.ConfirmationResponse
import com.calvotor.lite.shared.network.dto.confirmations.ConfirmationUpdateRequest
import com.calvotor.lite.shared.network.dto.confirmations.TimeTrackingPartialConfirmationRequest

import io.ktor.http.HttpMethod

import kotlinx.coroutines.flow.Flow
import kotlinx.uuid.UUID

class ConfirmationsAdministrativeApi: Api() {

    fun getConfirmations(request: SummaryRequest): Flow<ConfirmationResponse>{
        // No baseUrl or apiRequest is passed here, so whatever defaults dataRequestFlow declares
        // for them apply.
        return dataRequestFlow(
            url = "mobile/organization/confirmations",
            httpMethod =  HttpMethod.Post,
            data = request
        )
    }

    /**
     * settingsRepository.url is read when this method is called, not when the returned flow
     * is collected.
     */
    fun updateConfirmation(request: ConfirmationUpdateRequest): Flow<VoidResponse>{
        return requestResponseLessFlow(
            url = "mobile/organization/confirmation/update",
            data = request,
            httpMethod =  HttpMethod.Put,
            baseUrl = settingsRepository.url,
            apiRequest = true)
    }

    fun partiallyConfirm(id: UUID, request: TimeTrackingPartialConfirmationRequest): Flow<VoidResponse>{
        // The id is put into the path through its string form, so the segment between
        // confirmation/ and /partially is the UUID text.
        return requestResponseLessFlow(
            url = "mobile/organization/confirmation/${id}/partially",
            data = request,
            httpMethod =  HttpMethod.Put,
            baseUrl = settingsRepository.url,
            apiRequest = true)
    }
}
