/*
 * Collects a new password and its confirmation, checks them locally, and drives the reset through
 * injected services while publishing results as state flows for the UI. Each setter stores its
 * field and then re-runs the validation, so the warning flags and the save button follow both
 * current entries. checkToken and resetPassword raise loading, then launch on Dispatchers.Default
 * and hand callbacks to ResetPasswordService that clear loading, post messages or post a dialog.
 * Dialog titles and texts come from the translation repository by key.
 */
package com.calvotor.lite.shared.viewmodel

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.DialogCallback
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ResetPasswordService
import com.calvotor.lite.shared.service.SecurityService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ResetPasswordViewModel: ViewModel(), KoinComponent {
    private val resetPasswordService: ResetPasswordService by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val securityService: SecurityService by inject()

    val loading = MutableStateFlow(CallbackEvent(false))
    val message = MutableStateFlow(CallbackEvent<String?>(null))
    val saveButtonEnabled = MutableStateFlow(CallbackEvent(false))
    val passwordLengthNotEnoughVisible = MutableStateFlow(CallbackEvent(false))
    val passwordsNotMatchVisible = MutableStateFlow(CallbackEvent(false))
    val successCallback = MutableStateFlow(CallbackEvent<DialogCallback?>(null))
    val tokenExpiredCallback = MutableStateFlow(CallbackEvent<DialogCallback?>(null))

    /**
     * Both start empty, so until a setter runs the validation sees an empty password that matches
     * an empty confirmation.
     */
    private var currentPass: String = ""
    private var currentPassConfirm: String = ""

    fun loggedIn() = securityService.loggedIn()

    fun setPassword(password: String) {
        currentPass = password
        updateUI()
    }

    fun setPasswordConfirm(password: String) {
        currentPassConfirm = password
        updateUI()
    }

    fun checkToken() {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            // The dialog is posted only when the service reports the token as expired; otherwise
            // tokenExpiredCallback is left untouched.
            resetPasswordService.checkToken({ expired ->
                if (expired) {
                    tokenExpiredCallback.value = CallbackEvent(
                        DialogCallback(
                            title = translateRepository.translate("token_expired"),
                            message = translateRepository.translate("do_you_want_to_restore_again"),
                            noButtonRequired = true
                        )
                    )
                }
            })
            {
                loading.value = CallbackEvent(false)
            }
        }
    }

    fun resetPassword() {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            // Only currentPass is sent. The first lambda forwards service messages, the second
            // clears loading and the trailing one posts the success dialog.
            resetPasswordService.resetPassword(currentPass, { message ->
                this@ResetPasswordViewModel.message.value = CallbackEvent(message)
            }, {
                loading.value = CallbackEvent(false)
            }){
                successCallback.value = CallbackEvent(
                    DialogCallback(
                        title = translateRepository.translate("password_has_been_updated"),
                        message = translateRepository.translate("now_you_can_log_in")
                    )
                )
            }
        }
    }

    private fun updateUI() {
        // Take password "abc12" with the same confirmation. It is five characters, so the length
        // warning shows, the mismatch warning hides and save stays disabled.
        val isPassLengthOk = currentPass.length >= 6
        val isPasswordsMatch = currentPass == currentPassConfirm

        passwordLengthNotEnoughVisible.value = CallbackEvent(!isPassLengthOk)
        passwordsNotMatchVisible.value = CallbackEvent(!isPasswordsMatch)
        saveButtonEnabled.value = CallbackEvent(isPassLengthOk && isPasswordsMatch)
    }
}
