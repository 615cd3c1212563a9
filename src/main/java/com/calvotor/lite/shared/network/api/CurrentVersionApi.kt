/*
 * Fetches the server's current mobile version with a bodyless GET request and returns it as a flow
 * of MobileVersionDto.
 */
package com.calvotor.lite.shared.network.api

import com.calvotor.lite.shared.network.dto.MobileVersionDto
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow

class CurrentVersionApi : Api() {
    fun getCurrentVersion(): Flow<MobileVersionDto> {
        return dataRequestBodyLessFlow(
            "mobile/version",
            HttpMethod.Get
        )
    }
}
