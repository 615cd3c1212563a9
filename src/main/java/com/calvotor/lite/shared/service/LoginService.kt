/*
 * Runs the sign-in flows and reports every outcome through callbacks rather than by throwing,
 * calling onFinally last from a finally block. authenticate and login sign in through the security
 * service, then flag the Firebase token for sending before calling onSuccess; failures are turned
 * into translated messages and logged. getLoginUrl probes the configured server's account-info
 * endpoint and builds the OpenID Connect authorization URL from it, retrying once against the
 * cloud server when the probe fails.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.api.AccountInfoApi
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.LoginFailResponse
import com.calvotor.lite.shared.repository.ISettingsRepository
import com.calvotor.lite.shared.repository.ITranslateRepository
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Dependencies are resolved lazily from Koin on first use, so Koin must be started before any
 * method here runs.
 */
class LoginService : KoinComponent {
    private val securityService: SecurityService by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val firebaseTokenService: FirebaseTokenService by inject()
    private val accountInfoApi: AccountInfoApi by inject()
    private val logService: ILogService by inject()
    private val settingsRepository: ISettingsRepository by inject()

    private val client: HttpClient by inject()
    private val json: Json by inject()

    suspend fun authenticate(
        code: String,
        onSuccess: () -> Unit,
        onFail: (String) -> Unit,
        onFinally: () -> Unit,
    ) {
        try {
            securityService.authenticate(code)
            // Reached only when sign-in did not throw, so the token is flagged only after a
            // successful code exchange.
            firebaseTokenService.needToSendToken()
            onSuccess()
        } catch (exception: Exception) {
            // Every exception, including a rejected code, is reported with the same
            // connection_failed message.
            onFail(translateRepository.translate("connection_failed"))
            logService.log(exception.message, exception)
        } finally {
            onFinally()
        }
    }

    /**
     * Logs in with e-mail and password. A rejected grant (400 or 401) reports the translated reason
     * from the server's error_description, flagged as an authentication error when the account is
     * disabled or locked; any other failure reports connection_failed.
     */
    suspend fun login(
        email: String,
        password: String,
        onSuccess: () -> Unit,
        onFail: (message: String, isAuthenticationError: Boolean) -> Unit,
        onFinally: () -> Unit,
    ) {
        try {
            securityService.login(email, password)
            firebaseTokenService.needToSendToken()
            onSuccess()
        } catch (exception: Exception) {
            // Only an ApiException with 400 or 401 gets its body parsed; for example a 401 with a
            // non-JSON body fails to decode, becomes null and falls through to connection_failed.
            val loginFail = (exception as? ApiException)?.takeIf { it.responseCode == 400 || it.responseCode == 401 }?.let {
                try {
                    json.decodeFromString<LoginFailResponse>(it.responseBody)
                } catch (_: Exception) {
                    null
                }
            }
            if (loginFail != null) {
                onFail(translateRepository.translate(loginFail.getErrorMessageKey()), loginFail.accountDisabled())
            } else {
                onFail(translateRepository.translate("connection_failed"), false)
            }
            logService.log(exception.message, exception)
        } finally {
            onFinally()
        }
    }

    // Probes the server; on a 5xx or a failure falls back to the default cloud server
    suspend fun getLoginUrl(
        onUrl: (String) -> Unit,
        onFinally: () -> Unit,
        url: String = settingsRepository.url,
    )
    {
        try {
            // This trimmed copy exists only inside try; the catch block compares the untrimmed
            // parameter.
            val url = url.removeSuffix("/")

            val response = client.get(url + "/api/v1/personal/account-info") {
                timeout { requestTimeoutMillis = 7000 }
            }

            // Integer division groups status codes, so 503 / 100 = 5 triggers the fallback while
            // 404 / 100 = 4 is treated as a reachable server.
            if (response.status.value / 100 == 5) {
                // The nested call gets an empty onFinally so the caller's onFinally runs only
                // once, from this frame; the cloud call never recurses again, so depth stays at
                // two.
                if (url != "https://cloud.vendor.example") { getLoginUrl(onUrl, {}, "https://cloud.vendor.example") }
                else onUrl(settingsRepository.url.removeSuffix("/") + "/realms/calvotor/protocol/openid-connect/auth?client_id=YOUR_CLIENT_ID&redirect_uri=calvotor://login&response_type=code")
            } else {
                // A successful cloud probe saves the cloud address, with a trailing slash, as the
                // new server setting.
                if (url == "https://cloud.vendor.example") { settingsRepository.url = "$url/" }
                onUrl(url + "/realms/calvotor/protocol/openid-connect/auth?client_id=YOUR_CLIENT_ID&redirect_uri=calvotor://login&response_type=code")
            }

        } catch (e: Exception) {
            logService.log(e)

            // Timeouts after 7000 ms and network errors take the same single fallback as a 5xx
            // response.
            if (url != "https://cloud.vendor.example") { getLoginUrl(onUrl, {}, "https://cloud.vendor.example") }
            else onUrl(settingsRepository.url.removeSuffix("/") + "/realms/calvotor/protocol/openid-connect/auth?client_id=YOUR_CLIENT_ID&redirect_uri=calvotor://login&response_type=code")
        } finally {
            onFinally()
        }
    }
}
