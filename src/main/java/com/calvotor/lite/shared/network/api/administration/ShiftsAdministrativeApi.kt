/*
 * Requests the shift list under the organization schedule path with an HTTP GET, returning
 * whatever Flow the inherited dataRequestForListFlow helper produces.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.dto.personal.shifts.Shift
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow

class ShiftsAdministrativeApi : Api() {
    fun getShifts(): Flow<List<Shift>> {
        val url = "mobile/organization/schedule/shifts"

        return dataRequestForListFlow(
            url = url,
            httpMethod = HttpMethod.Get,
        )
    }
}
