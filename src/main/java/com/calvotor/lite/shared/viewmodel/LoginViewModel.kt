/*
 * Drives a login screen by turning the login service's success, failure and completion callbacks
 * into CallbackEvent values on state flows that the UI observes. The login runs off the main
 * thread with the email trimmed. An authentication failure puts a translated prompt in the message
 * flow and the service's text in the top toast; other failures go only to the message flow. The
 * last typed email is read from and written to settings.
 */
package com.calvotor.lite.shared.viewmodel

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.repository.ISettingsRepository
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.LoginService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoginViewModel : ViewModel(), KoinComponent {

    private val translateRepository: ITranslateRepository by inject()
    
    val loading = MutableStateFlow(CallbackEvent(false))
    val topToastMessageCallback = MutableStateFlow(CallbackEvent<String>(null))
    val messageCallback = MutableStateFlow(CallbackEvent<String>(null))
    private val settings: ISettingsRepository by inject()
    private val loginService: LoginService by inject()
    val successLoginCallback = MutableStateFlow(CallbackEvent<Boolean>(null))
    /**
     * Read once when the view model is built, so later saveLastEmailInput calls do not change this
     * value.
     */
    val lastEmailInput = settings.lastEmailInput

    fun saveLastEmailInput(email: String?) {
        settings.lastEmailInput = email
    }

    fun login(email: String, password: String) {
        // Set before launching so loading shows at once; only the service's third callback clears
        // it.
        loading.value = CallbackEvent(true)

        viewModelScope.launch(Dispatchers.Default) {
            loginService.login(
                email.trim(), password,
                {
                    // Success callback
                    successLoginCallback.value = CallbackEvent(true)
                },
                { fail, isAuthenticationError ->
                    if (isAuthenticationError) {
                        messageCallback.value = CallbackEvent(translateRepository.translate("user_actions_required"))
                        topToastMessageCallback.value = CallbackEvent(fail)
                    } else {
                        messageCallback.value = CallbackEvent(fail)
                    }
                },
                {
                    loading.value = CallbackEvent(false)
                }
            )
        }
    }

}
