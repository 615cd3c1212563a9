/*
 * Keeps the latest push token in memory and uploads it with the device id while a stored flag says
 * an upload is pending. setToken saves the token, sets the flag only for a logged-in user, and
 * then starts an upload on ServiceSchedulers.IO. needToSendToken just sets the flag so that a
 * later sendTokenIfRequired call will upload.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.common.ServiceSchedulers
import com.calvotor.lite.shared.network.api.FirebaseTokenApi
import com.calvotor.lite.shared.network.dto.firebase.FirebaseNotificationChannelRegistrationDto
import com.calvotor.lite.shared.repository.ISettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FirebaseTokenService: KoinComponent {

    private val settingsRepository: ISettingsRepository by inject()
    private val firebaseTokenApi: FirebaseTokenApi by inject()
    private val securityService: SecurityService by inject()
    private val logService: ILogService by inject()

    private var token: String? = null

    fun setToken(token: String) {
        this.token = token

        // For a user who is not logged in, the flag is left as it is, so the launched upload below
        // only runs if an earlier call already set it.
        if (securityService.loggedIn()) settingsRepository.needToSendFirebaseToken = true

        ServiceSchedulers.IO.launch {
            sendTokenIfRequired()
        }
    }

    fun needToSendToken() {
        settingsRepository.needToSendFirebaseToken = true
    }

    suspend fun sendTokenIfRequired() {
        if (!settingsRepository.needToSendFirebaseToken) return

        try {
            // If no token has been set yet, this returns early and the flag stays set for a later
            // attempt.
            val token = token ?: return

            // first() waits for the first emission, and any failure from the flow is caught below,
            // which keeps the flag set.
            firebaseTokenApi.sendTokenAsync(FirebaseNotificationChannelRegistrationDto(settingsRepository.deviceId, token)).first()
        }
        catch (ex: Exception) {
            logService.log("sendTokenIfRequired error", FirebaseTokenException(ex))
            return
        }
        try {
            // The flag is cleared only after a successful send, so failures are retried on the
            // next call.
            settingsRepository.needToSendFirebaseToken = false
            logService.log("Token has been sent")
        }
        catch (ex: Exception) {
            logService.log("sendTokenIfRequired error", FirebaseTokenException(ex))
            return
        }
    }
}
