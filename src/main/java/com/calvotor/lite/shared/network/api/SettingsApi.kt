/*
 * Calls the version endpoint against a base URL the caller supplies, and emits only a bodiless
 * VoidResponse.
 */
package com.calvotor.lite.shared.network.api

import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow

class SettingsApi : Api() {
    fun testUrl(baseUrl: String): Flow<VoidResponse> {
        return requestResponseLessFlow("version", HttpMethod.Get, null, false, baseUrl)
    }
}
