/*
 * Drives an organization registration screen. registerOrganization passes the form fields to
 * RegistrationService on a background coroutine. Its callbacks publish results through state flows
 * that the view observes: a loading flag, a failure message, and navigation events for validation
 * failure or success. validatePhoneAndGetMessageHolder checks a phone number on its own and
 * returns a MessageHolder with translated text.
 */
package com.calvotor.lite.shared.viewmodel

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.MessageHolder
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

class RegisterOrganizationViewModel : ViewModel(), KoinComponent {
    private val registrationService: RegistrationService by inject()
    internal val settings: ISettingsRepository by inject()
    private val translateRepository: ITranslateRepository by inject()
    internal val messageService: MessageService by inject()

    /**
     * Every flow wraps its value in CallbackEvent. Loading starts as false; the other three start
     * with a null payload.
     */
    val loading = MutableStateFlow(CallbackEvent(false))
    val navigateToRegistrationFail: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(null))
    val navigateToRegistrationSuccess: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(null))
    val messageCallback: MutableStateFlow<CallbackEvent<String>> = MutableStateFlow(CallbackEvent(null))

    fun registerOrganization(organizationName: String,
                             email: String,
                             phone: String) {
        // Loading is raised before the coroutine starts and is cleared only through
        // onFinally.
        loading.value = CallbackEvent(true)

        // The work runs on Dispatchers.Default, so every callback below sets its flow value from a
        // background thread.
        viewModelScope.launch(Dispatchers.Default) {
            registrationService.registerOrganization(
                organizationName, email, phone,
                onValidationFailed = {
                    messageService.messageType = MessageType.REGISTER_ORGANIZATION_ERROR
                    navigateToRegistrationFail.value = CallbackEvent(true)
                }, onFail =  {
                    messageCallback.value = CallbackEvent(it)
                }, onFinally = {
                    loading.value = CallbackEvent(false)
                }, onSuccess =  {
                    messageService.messageType = MessageType.SUCCESS_REGISTRATION
                    settings.lastEmailInput = email
                    navigateToRegistrationSuccess.value = CallbackEvent(true)
                }
            )
        }
    }

    fun validatePhoneAndGetMessageHolder(phone: String?): MessageHolder {
        return when {
            // A null or empty phone falls to the else branch and gets the prompt asking for
            // country code and number.
            phone != null && phone.isNotEmpty() -> {
                when {
                    !Patterns.checkPhone(phone) -> {
                        // Only a number that fails Patterns.checkPhone passes true as the third
                        // argument. A number that passes gets two empty strings.
                        MessageHolder("", translateRepository.translate("wrong_phone_number"), true)
                    }
                    else -> MessageHolder("", "")
                }
            }
            else -> {
                MessageHolder("", translateRepository.translate("enter_country_code_and_phone_number"))
            }
        }
    }
}
