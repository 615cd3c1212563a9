/*
 * Validates input for account flows (password reset, organization sign-up, employee sign-up and
 * password-restore requests), then calls the matching remote API and reports the outcome through
 * callbacks the caller passes in. Each suspend method runs its checks in order, and on the first
 * failure it sends a translated message to onFail and returns early. Otherwise it awaits the first
 * value of the API flow and calls onSuccess. Errors are mapped by HTTP status code, and onFinally
 * runs in a finally block on every path, early returns included. resetPassword reads its token
 * from resetPasswordUri, which must be set before the call.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.common.Patterns
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.api.RegisterOrganizationApi
import com.calvotor.lite.shared.network.api.RestorePasswordApi
import com.calvotor.lite.shared.network.dto.login.EmailRequest
import com.calvotor.lite.shared.network.dto.login.PasswordRequest
import com.calvotor.lite.shared.network.dto.login.RegisterOrganizationRequest
import com.calvotor.lite.shared.network.dto.login.RestorePasswordRequest
import com.calvotor.lite.shared.repository.ITranslateRepository
import kotlinx.coroutines.flow.first
import kotlinx.datetime.TimeZone
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RegistrationService : KoinComponent {
    private val registerOrganizationApi: RegisterOrganizationApi by inject()
    private val restorePasswordApi: RestorePasswordApi by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()
    private val localeService: ILocaleService by inject()
    private val checkNetworkService: ICheckNetworkService by inject()
    /**
     * Accepts any password of six or more characters; "." does not match line breaks, so a
     * password containing a newline fails.
     */
    private val pattern = Regex(
        "^.{6,}$"
    )

    /**
     * resetPassword takes the text after the first "token=" here as the token, up to any later
     * "token=". For "x?token=abc" the token is "abc".
     */
    var resetPasswordUri: String? = null

    suspend fun resetPassword(
        password: String,
        repeatPassword: String,
        onFail: (message: String) -> Unit,
        onSuccess: () -> Unit,
        onFinally: () -> Unit
    ) {
        // This outer try exists so that onFinally runs after every exit, including the early
        // returns inside the inner block.
        try {
            val token: String
            try {
                if (password != repeatPassword) {
                    onFail(translateRepository.translate("passwords_do_not_match"))
                    return
                }

                if (!pattern.matches(password)) {
                    onFail(translateRepository.translate("password_error"))
                    return
                }

                // A null URI or one without "token=" makes the method return silently: neither
                // onFail nor onSuccess is called, only onFinally.
                token = this.resetPasswordUri?.split("token=")?.getOrNull(1) ?: return
            } catch (e: Exception) {
                onFail(translateRepository.translate("error"))
                logService.log(e.message, e)
                return
            }
            // Any failure of the reset call is reported as a password validation error, whatever
            // its cause, and is not logged.
            try {
                registerOrganizationApi.resetPassword(
                    token = token, PasswordRequest(password)
                )
                    .first()
                onSuccess()
            } catch (e: Exception) {
                onFail(translateRepository.translate("password_validation_error"))
            }

        } finally {
            onFinally()
        }
    }

    suspend fun registerOrganization(
        name: String,
        email: String,
        phone: String?,
        onValidationFailed: () -> Unit,
        onFail: (message: String) -> Unit,
        onFinally: () -> Unit,
        onSuccess: () -> Unit
    ) {
        try {
            // Only the empty string is rejected; a name of just spaces passes.
            if (name == "") {
                onFail(translateRepository.translate("organization_name_is_required"))
                return
            }

            if (email.isEmpty()) {
                onFail(translateRepository.translate("email_is_required"))
                return
            }

            if (!Patterns.isEmailValid(email)) {
                onFail(translateRepository.translate("incorrect_email"))
                return
            }


            // The language comes from the locale service and the time zone is the device's current
            // default id. A null phone is sent as an empty string.
            registerOrganizationApi.registerOrganization(
                RegisterOrganizationRequest(
                    email = email,
                    language = localeService.getLocale(),
                    name = name,
                    phone = phone.orEmpty(),
                    timezone = TimeZone.currentSystemDefault().id
                )
            ).first()
            onSuccess()


        } catch (e: Exception) {
            // A 422 response calls onValidationFailed with no message. Every other exception,
            // including ones that are not ApiException, shows "connection_failed". The exception
            // is logged in both cases.
            if (e is ApiException && e.responseCode == 422) {
                onValidationFailed()
            } else {
                onFail(translateRepository.translate("connection_failed"))
            }
            logService.log(e.message, e)
        } finally {
            onFinally()
        }
    }

    suspend fun registerEmployee(
        email: String,
        onValidationFailed: () -> Unit,
        onFail: (message: String) -> Unit,
        onFinally: () -> Unit,
        onSuccess: () -> Unit
    ) {
        try {
            if (email == "") {
                onFail(translateRepository.translate("email_is_required"))
                return
            }

            if (!Patterns.isEmailValid(email)) {
                onFail(translateRepository.translate("incorrect_email"))
                return
            }

            registerOrganizationApi.registerEmployee(
                EmailRequest(
                    email = email,
                )
            ).first()
            onSuccess()
        } catch (e: Exception) {
            // Here a 404 response, not a 422, is what triggers onValidationFailed.
            if (e is ApiException && e.responseCode == 404) {
                onValidationFailed()
            } else {
                onFail(translateRepository.translate("connection_failed"))
            }
            logService.log(e.message, e)
        } finally {
            onFinally()
        }
    }

    suspend fun restorePassword(
        email: String?,
        onFail: (message: String) -> Unit,
        onSuccess: () -> Unit,
        onFinally: () -> Unit
    ) {
        try {
            if (email.isNullOrEmpty()) {
                onFail(translateRepository.translate("email_is_required"))
                return
            }
            // This is the only flow that checks connectivity before calling the API.
            if (!checkNetworkService.isNetworkAvailable()) {
                onFail(translateRepository.translate("network_connection_is_required"))
                return
            }
            restorePasswordApi.restore(RestorePasswordRequest(email)).first()
            onSuccess()
        } catch (e: Throwable) {
            if (e is ApiException && e.responseCode == 404) {
                onFail(translateRepository.translate("wrong_email_typed"))
            } else {
                onFail(translateRepository.translate("connection_failed"))
            }
            logService.log(e.message, e)
        } finally {
            onFinally()
        }
    }
}
