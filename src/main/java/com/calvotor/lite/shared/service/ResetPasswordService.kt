/*
 * Runs a password reset against a remote API, using a token that must be set on the instance
 * first. Both methods read `token`, wait for the first value the API flow emits, report the
 * outcome through callbacks and always call onFinished last.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.api.ResetPasswordApi
import com.calvotor.lite.shared.repository.ITranslateRepository
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ResetPasswordService : KoinComponent {
    /**
     * When this is null, each method throws inside its own try block, so a missing token is
     * reported as a failure.
     */
    var token: String? = null
    private val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()
    private val checkNetworkService: ICheckNetworkService by inject()
    private val resetPasswordApi: ResetPasswordApi by inject()

    suspend fun resetPassword(
        password: String,
        onError: ((String) -> Unit),
        onFinished: () -> Unit,
        onSuccess: () -> Unit
    ) {
        try {
            // Only resetPassword checks connectivity; returning here still runs onFinished through
            // the finally block.
            if (!checkNetworkService.isNetworkAvailable()) {
                onError(translateRepository.translate("network_connection_is_required"))
                return
            }

            resetPasswordApi.reset(
                password = password,
                token = token ?: throw RuntimeException("Token ")
            ).first()
            onSuccess()
        } catch (e: Throwable) {
            // Every failure, including a null token, produces this same message.
            onError(translateRepository.translate("perhaps_token_is_expired"))
            logService.log(e)
        } finally {
            onFinished()
        }
    }

    suspend fun checkToken(
        onResult: (hasError: Boolean) -> Unit,
        onFinished: () -> Unit
    ) {
        try {
            resetPasswordApi.checkToken(
                token = token ?: throw RuntimeException("Token ")
            ).first()
            onResult(false)
        } catch (e: Throwable) {
            // Any thrown error, including a null token or a failed request, yields true.
            onResult(true)
            logService.log(e)
        } finally {
            onFinished()
        }
    }
}
