/*
 * Keeps one message chosen by the caller, marks it read on the server, and validates then sends
 * new messages to employees. `readMessage` works only on `selectedMessage`, so callers set that
 * field first. It stamps `readTime` locally before the request, so a later call returns early even
 * when the request threw. `sendMessage` reports only through its callbacks, and `onComplete` runs
 * after every outcome.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.network.api.personal.MessagesApi
import com.calvotor.lite.shared.network.dto.administration.MessagesCreateRequest
import com.calvotor.lite.shared.network.dto.personal.Message
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ILogService

import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MessagesService : KoinComponent {

    private val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()
    private val messagesApi: MessagesApi by inject()

    var selectedMessage: Message? = null

    suspend fun readMessage() {
        if (selectedMessage?.readTime != null) return
        try {
            selectedMessage?.readTime = Clock.System.now().toString()
            // With no message selected, the elvis returns before any request. `first()` suspends
            // until the flow's first emission arrives.
            messagesApi.readMessage(selectedMessage?.id ?: return).first()
        } catch (e: Exception) {
            logService.log(e)
        }
    }

    suspend fun sendMessage(
        messagesCreateRequest: MessagesCreateRequest,
        success: () -> Unit,
        fail: (String, Throwable?) -> Unit,
        onComplete: () -> Unit
    ) {
        try {
            when {
                // The checks run in order (employees, subject, body), and only the first failing
                // one is reported, with a null throwable.
                messagesCreateRequest.employeeIds.isEmpty() -> fail(translateRepository.translate("select_employee_filters"), null)
                messagesCreateRequest.subject.isEmpty() -> fail(translateRepository.translate("enter_message_theme"), null)
                messagesCreateRequest.body.isEmpty() -> fail(translateRepository.translate("enter_message_body"), null)
                else -> {
                    messagesApi.sendMessages(messagesCreateRequest).first()
                    success()
                }
            }
        } catch (t: Throwable) {
            logService.log(t)
            // Any failure from the send is logged and reported with the same translated text,
            // along with the throwable.
            fail(translateRepository.translate("connection_failed"), t)
        } finally {
            onComplete()
        }
    }

}
