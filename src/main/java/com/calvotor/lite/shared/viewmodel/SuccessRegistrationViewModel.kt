/*
 * Exposes the login state and the current readable message by forwarding straight to the injected
 * security and message services, keeping no state of its own.
 */
package com.calvotor.lite.shared.viewmodel

import com.calvotor.lite.shared.common.MessageHolder
import com.calvotor.lite.shared.service.MessageService
import com.calvotor.lite.shared.service.SecurityService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SuccessRegistrationViewModel: ViewModel(), KoinComponent {

    private val securityService: SecurityService by inject()
    private val messageService: MessageService by inject()

    fun loggedIn() : Boolean{
        return securityService.loggedIn()
    }

    fun getReadableMessage() : MessageHolder{
        return messageService.readableMessage
    }
}
