/*
 * Drives a screen that sends one message to the employees currently chosen in the shared
 * SelectService. load() turns that selection into a label and publishes it to the employees flow.
 * sendMessage builds a request from the selected ids and reports the outcome through the flows the
 * UI observes. Clearing the view model empties the shared selection.
 */
package com.calvotor.lite.shared.viewmodel.administration.messages

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.network.dto.administration.MessagesCreateRequest
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.personal.MessagesService
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendMessageViewModel : ViewModel(), KoinComponent {
    private val translateRepository: ITranslateRepository by inject()
    private val messagesService: MessagesService by inject()
    private val selectService: SelectService by inject()

    val loading = MutableStateFlow<CallbackEvent<Boolean>>(CallbackEvent(false))
    val messageCallback = MutableStateFlow<CallbackEvent<String>>(CallbackEvent(null))
    val backCallback = MutableStateFlow<CallbackEvent<Boolean>>(CallbackEvent(null))
    val employees = MutableStateFlow<CallbackEvent<String>>(CallbackEvent(""))

    fun load() {
        loading.value = CallbackEvent(true)
        // With nothing selected, the label keeps its initial empty string; with three selected it
        // becomes the translated counter text followed by " 3".
        if (selectService.employees.any()) {
            employees.value = CallbackEvent(
                if (selectService.employees.size == 1) {
                    selectService.employees[0].fullName
                } else {
                    "${translateRepository.translate("select_employees_counter")} ${selectService.employees.size}"
                }
            )
        }
        loading.value = CallbackEvent(false)
    }

    fun sendMessage(subject: String, body: String) {
        loading.value = CallbackEvent(true)

        // Runs on the Default dispatcher; the first lambda sets backCallback, the second keeps
        // only the message text, and only the third resets loading.
        viewModelScope.launch(Dispatchers.Default) {
            messagesService.sendMessage(
                MessagesCreateRequest(
                    subject,
                    body,
                    selectService.employees.map { it.id }.toHashSet()
                ),
                { backCallback.value = CallbackEvent(true) },
                { message, _ -> messageCallback.value = CallbackEvent(message) },
                { loading.value = CallbackEvent(false) }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Empties the shared selection so it does not outlive this view model.
        selectService.employees.clear()
    }
}
