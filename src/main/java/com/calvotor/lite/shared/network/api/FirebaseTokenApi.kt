/*
 * Registers a Firebase notification channel by sending its registration data in a PUT request to
 * notification/channels/firebase.
 */
package com.calvotor.lite.shared.network.api

import com.calvotor.lite.shared.network.dto.firebase.FirebaseNotificationChannelRegistrationDto
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow

class FirebaseTokenApi : Api() {
    fun sendTokenAsync(data: FirebaseNotificationChannelRegistrationDto): Flow<VoidResponse> {
        // The flow's element type is VoidResponse, so callers get no data back from the server.
        return requestResponseLessFlow("notification/channels/firebase", HttpMethod.Put, data, true)
    }
}
