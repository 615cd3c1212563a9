/*
 * Shows whichever message the messages service holds as selected and, for an unread incoming one,
 * marks it read in the background; with no selection it emits a back event instead.
 */
package com.calvotor.lite.shared.viewmodel.personal.messages

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.network.dto.personal.Message
import com.calvotor.lite.shared.service.personal.MessagesService
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReadMessageViewModel : ViewModel(), KoinComponent {
    private val messagesService: MessagesService by inject()

    val message = MutableStateFlow(CallbackEvent<Message>(null))

    val backClick = MutableStateFlow(CallbackEvent<Boolean>(null))

    /**
     * This runs at construction, so a selection must exist before creation or the screen gets a
     * back event at once.
     */
    init {
        updateMessageData()
    }

    fun updateMessageData() {
        val messageData = messagesService.selectedMessage
        if (messageData == null) {
            backClick.value = CallbackEvent(true)
            return
        }

        message.value = CallbackEvent(messageData)

        // Only incoming messages without a read time are marked, so outgoing or already read ones
        // cause no call.
        if (messageData.isIncoming && messageData.readTime == null)
            viewModelScope.launch(Dispatchers.Default) {
                messagesService.readMessage()
            }
    }
}
