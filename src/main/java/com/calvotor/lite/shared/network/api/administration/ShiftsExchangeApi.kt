/*
 * Exposes the shift-exchange endpoints as Flows built by the inherited Api helpers, covering a
 * filtered lookup, manually assigning an employee to a call, and listing employees available for a
 * location call.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.VoidResponse
import com.calvotor.lite.shared.network.dto.shiftsExchange.ShiftsExchangeAvailableEmployeeResponse
import com.calvotor.lite.shared.network.dto.shiftsExchange.ShiftsExchangeFilterRequest
import com.calvotor.lite.shared.network.dto.shiftsExchange.ShiftsExchangeManualAssignRequest
import com.calvotor.lite.shared.network.dto.shiftsExchange.ShiftsExchangeResponse

import io.ktor.http.HttpMethod

import kotlinx.coroutines.flow.Flow
import kotlinx.uuid.UUID

class ShiftsExchangeApi: Api() {
    fun get(
        request: ShiftsExchangeFilterRequest
    ): Flow<ShiftsExchangeResponse> {
        // The filter object goes to the helper together with POST, so lookup criteria travel with
        // the request rather than in the path.
        return dataRequestFlow<ShiftsExchangeResponse>(
            "shifts-exchange",
            HttpMethod.Post,
            request
        )
    }

    fun manualAssign(
        callId: UUID,
        employeeId: UUID
    ): Flow<VoidResponse> {
        // The response-less helper yields VoidResponse, and both ids are wrapped into one request
        // object.
        return requestResponseLessFlow(
            "shifts-exchange/manual-assign",
            HttpMethod.Post,
            ShiftsExchangeManualAssignRequest(callId, employeeId)
        )
    }

    fun availableToAssign(
        locationCallId: UUID
    ): Flow<List<ShiftsExchangeAvailableEmployeeResponse>> {
        // The UUID is placed in the query string through its string form, and no payload argument
        // is passed.
        return dataRequestForListFlow<ShiftsExchangeAvailableEmployeeResponse>(
            "shifts-exchange/available-to-assign?locationCallId=$locationCallId",
            HttpMethod.Get
        )
    }
}
