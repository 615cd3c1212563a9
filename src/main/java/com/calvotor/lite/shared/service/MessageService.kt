/*
 * Builds the translated title and body for a result message chosen by messageType. Callers set
 * messageType and then read readableMessage, whose getter runs on every read, so it picks up the
 * current type, the current translations and the last stored email each time.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.common.MessageHolder
import com.calvotor.lite.shared.common.MessageType
import com.calvotor.lite.shared.repository.ISettingsRepository
import com.calvotor.lite.shared.repository.ITranslateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MessageService : KoinComponent {
    private val translateRepository by inject<ITranslateRepository>()
    private val settingsRepository by inject<ISettingsRepository>()

    /**
     * Starts as the organisation-registration error, so reading readableMessage before any
     * assignment yields that message.
     */
    var messageType = MessageType.REGISTER_ORGANIZATION_ERROR

    val readableMessage
        get() =
            when (messageType) {
                MessageType.REGISTER_ORGANIZATION_ERROR -> {
                    MessageHolder(
                        translateRepository.translate("error_registration"),
                        translateRepository.translate("error_registration_info")
                    )
                }
                MessageType.REGISTER_EMPLOYEE_ERROR -> {
                    MessageHolder(
                        translateRepository.translate("error_employee_registration"),
                        translateRepository.translate("error_employee_registration_info")
                    )
                }
                // The body inserts the last email the user typed; when none is stored, an empty
                // string is passed so the format call still gets exactly one argument.
                MessageType.FROM_RESTORE_PASSWORD -> {
                    MessageHolder(
                        translateRepository.translate("password_recovery"),
                        translateRepository.format(
                            "we_sent_a_letter_password_recovery",
                            listOf(settingsRepository.lastEmailInput ?: "")
                        )
                    )
                }
                else -> {
                    // Any type without its own branch lands here and gets the confirm-email text
                    // with the same stored-email argument.
                    MessageHolder(
                        translateRepository.translate("confirm_email_address"),
                        translateRepository.format(
                            "we_sent_a_letter",
                            listOf(settingsRepository.lastEmailInput ?: "")
                        )
                    )
                }
            }
}
