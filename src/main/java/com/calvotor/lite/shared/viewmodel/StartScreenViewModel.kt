/*
 * Drives the start screen's sign-in flow through injected services and exposes the results as
 * MutableStateFlow fields that the screen observes. loadLoginUrl fetches a login URL on a
 * background coroutine. proceedLogin exchanges an auth code, by default the one held by
 * RedirectService, for authentication. Both methods set loading to true before the service call
 * and back to false from a service callback.
 */
package com.calvotor.lite.shared.viewmodel

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.service.ILogService
import com.calvotor.lite.shared.service.LoginService
import com.calvotor.lite.shared.service.RedirectService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StartScreenViewModel : ViewModel(), KoinComponent {

    private val loginService: LoginService by inject()

    private val redirectService: RedirectService by inject()

    private val logService: ILogService by inject()

    val loading: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(false))

    val messageCallback: MutableStateFlow<CallbackEvent<String>> = MutableStateFlow(CallbackEvent(null))

    val authenticated: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(null))

    val loginUrl: MutableStateFlow<CallbackEvent<String>> = MutableStateFlow(CallbackEvent(null))

    fun loadLoginUrl() {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            loginService.getLoginUrl(
                {
                    loginUrl.value = CallbackEvent(it)
                },
                {
                    loading.value = CallbackEvent(false)
                }
            )
        }
    }

    /**
     * The default is read from RedirectService on each call that omits code, and a null code makes
     * the call do nothing.
     */
    fun proceedLogin(code: String? = redirectService.authCode) {
        if (code != null) {
            // Cleared before launching so that a repeated call cannot submit the same code twice.
            redirectService.authCode = null
            loading.value = CallbackEvent(true)
            try {
                viewModelScope.launch(Dispatchers.Default) {
                    loginService.authenticate(
                        code,
                        {
                            authenticated.value = CallbackEvent(true)
                        },
                        {
                            messageCallback.value = CallbackEvent(it)
                        },
                        {
                            loading.value = CallbackEvent(false)
                        }
                    )
                }
            } finally {
                // launch returns without waiting, so this finally runs as soon as the coroutine is
                // started, before authenticate completes.
                redirectService.authCode = null
            }
            logService.log(redirectService.authCode)
        }
    }
}
