/*
 * Issues an HTTP DELETE to the personal-account endpoint and exposes the body-less result as a
 * Flow.
 */
package com.calvotor.lite.shared.network.api

import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow

class AccountDeletionApi : Api() {

    fun deleteAccount(): Flow<VoidResponse> {
        // The base URL is read from settingsRepository each time this method is called.
        return requestResponseLessFlow("personal-account", HttpMethod.Delete, baseUrl = settingsRepository.url)
    }
}
