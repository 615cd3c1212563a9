/*
 * Exposes the employee photo endpoint as a Flow of raw bytes, built on the inherited Api request
 * helper.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.network.api.Api
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow

class EmployeePhotoPersonalApi : Api() {

    /**
     * Takes no parameters, so every call sends the same GET request to one fixed path.
     */
    fun getEmployeePhoto(): Flow<ByteArray> =
        dataRequestFlowWithByteResponse(
            "mobile/personal/employee/photo",
            HttpMethod.Get,
        )
}
