/*
 * Exposes the injected MessageService's readable message as a property, captured once when the
 * view model is constructed.
 */
package com.calvotor.lite.shared.viewmodel

import com.calvotor.lite.shared.common.MessageHolder
import com.calvotor.lite.shared.service.MessageService

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FailRegistrationViewModel: ViewModel(), KoinComponent {

    private val errorService: MessageService by inject()

    val error: MessageHolder = errorService.readableMessage

}
