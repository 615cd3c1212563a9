/*
 * Runs a password-restore request for the screen: restorePassword sets loading, then on a
 * background dispatcher passes the email to the registration service with three callbacks that
 * publish an error message, record success and clear loading. Observers read the three state
 * flows, each value wrapped in a CallbackEvent.
 */
package com.calvotor.lite.shared.viewmodel

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.MessageType
import com.calvotor.lite.shared.repository.ISettingsRepository
import com.calvotor.lite.shared.service.MessageService
import com.calvotor.lite.shared.service.RegistrationService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RestorePasswordViewModel : ViewModel(), KoinComponent {
    private val registrationService: RegistrationService by inject()
    private val settings: ISettingsRepository by inject()
    private val messageService: MessageService by inject()

    val lastEmailInput = settings.lastEmailInput

    /**
     * Set to true before the coroutine starts, so progress shows at once; the last callback passed
     * to the service sets it back to false.
     */
    val loading = MutableStateFlow(CallbackEvent(false))
    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))
    val successCallback = MutableStateFlow(CallbackEvent<Boolean?>(null))

    fun restorePassword(email: String) {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            registrationService.restorePassword(
                email,
                { messageCallback.value = CallbackEvent(it) },
                {
                    // Both settings are written before successCallback fires, so observers
                    // reacting to success already see the message type and the saved email.
                    messageService.messageType = MessageType.FROM_RESTORE_PASSWORD
                    settings.lastEmailInput = email
                    successCallback.value = CallbackEvent(true)
                },
                { loading.value = CallbackEvent(false) }
            )
        }
    }
}
