/*
 * Exposes login status from the injected security service, plus a loading flag starting false and
 * a message starting null, each wrapped in a CallbackEvent state flow.
 */
package com.calvotor.lite.shared.viewmodel.account

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AboutAppViewModel : ViewModel(), KoinComponent {

    private val securityService: SecurityService by inject()

    fun loggedIn() = securityService.loggedIn()

    val loading = MutableStateFlow(CallbackEvent(false))
    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))

}
