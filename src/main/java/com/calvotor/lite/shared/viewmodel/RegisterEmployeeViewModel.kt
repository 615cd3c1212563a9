/*
 * Drives an employee registration screen: it checks an email as it is typed and sends it for
 * registration on a coroutine. Results reach the view only through MutableStateFlow fields holding
 * CallbackEvent values: a loading flag, two navigation triggers, a message text and an email error
 * text. register sets loading to true before it launches, and the service's onFinally callback
 * sets it back to false. The services come from Koin through lazy inject delegates, so each is
 * resolved on first use.
 */
package com.calvotor.lite.shared.viewmodel

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.MessageType
import com.calvotor.lite.shared.common.Patterns
import com.calvotor.lite.shared.repository.ISettingsRepository
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.MessageService
import com.calvotor.lite.shared.service.RegistrationService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RegisterEmployeeViewModel : ViewModel(), KoinComponent {
    private val registrationService : RegistrationService by inject()
    private val settings : ISettingsRepository by inject()
    private val messageService : MessageService by inject()
    private val translateRepository: ITranslateRepository by inject()
    /**
     * Loading starts as false, while the other events below start with null content, so nothing is
     * pending until a result sets them.
     */
    val loading : MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow (
        CallbackEvent (false)
    )
    val navigateToRegistrationFail : MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow (
        CallbackEvent<Boolean>(null)
    )
    val navigateToRegistrationSuccess : MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow (
        CallbackEvent<Boolean>(null)
    )
    val messageCallback : MutableStateFlow<CallbackEvent<String>> = MutableStateFlow(
        CallbackEvent<String>(null)
    )
    val emailValidationError : MutableStateFlow<CallbackEvent<String>> = MutableStateFlow (
        CallbackEvent<String>(null)
    )

    /**
     * The error is empty for an empty string or a valid address, so a cleared field shows no
     * error. Null or an invalid address gets the translated wrong_email_format text. For example,
     * "" gives "", and null gives the translated text.
     */
    fun validateEmail(email : String?) {
        emailValidationError.value = CallbackEvent<String>(
            if (
                (email?.length == 0)
                ||
                (email != null && Patterns.isEmailValid(email))
                )
                    ""
            else
                translateRepository.translate("wrong_email_format")
        )
    }

    fun register(email: String) {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            // Each outcome callback only sets flows or service state, and the view reacts to those
            // values.
            registrationService.registerEmployee(
                email = email,
                onValidationFailed = {
                    messageService.messageType = MessageType.REGISTER_EMPLOYEE_ERROR
                    navigateToRegistrationFail.value = CallbackEvent<Boolean>(true)
                },
                onFail = { message ->
                    messageCallback.value = CallbackEvent<String>(message)
                },
                onFinally = {
                    loading.value = CallbackEvent(false)
                },
                onSuccess = {
                    messageService.messageType = MessageType.SUCCESS_REGISTRATION
                    settings.lastEmailInput = email
                    navigateToRegistrationSuccess.value = CallbackEvent<Boolean>(true)
                }
            )
        }
    }
}
