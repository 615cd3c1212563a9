/*
 * Backs a server-connection screen: it loads the stored URL and cloud-server flag when built,
 * tests a candidate URL, validates it before going back, and stores it. Results reach the UI only
 * through the public MutableStateFlow fields, each wrapping its value in a CallbackEvent, so the
 * screen observes them instead of getting return values. saveAndExit validates and signals going
 * back without writing anything; saveUrl does the writing.
 */
package com.calvotor.lite.shared.viewmodel

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.Patterns
import com.calvotor.lite.shared.repository.ISettingsRepository
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.SettingsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ServerConnectionViewModel : ViewModel(), KoinComponent {

    private val settingsRepository: ISettingsRepository by inject()
    private val settingsService: SettingsService by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val securityService: SecurityService by inject()

    val message: MutableStateFlow<CallbackEvent<String>> =
        MutableStateFlow(CallbackEvent(null))
    val toastCallback: MutableStateFlow<CallbackEvent<String>> =
        MutableStateFlow(CallbackEvent(null))
    val server: MutableStateFlow<CallbackEvent<String?>> =
        MutableStateFlow(CallbackEvent(null))
    val loading: MutableStateFlow<CallbackEvent<Boolean>> =
        MutableStateFlow(CallbackEvent(false))
    val cloudServerSelected: MutableStateFlow<CallbackEvent<Boolean>> =
        MutableStateFlow(CallbackEvent(false))
    val backCallback: MutableStateFlow<CallbackEvent<Boolean?>> =
        MutableStateFlow(CallbackEvent(null))
    val canChangeServer: Boolean

    init {
        // The loadUrl callback sets server and cloudServerSelected inside a viewModelScope
        // coroutine, so observers may see them only after construction finishes.
        settingsService.loadUrl { url, cloudServerSelected ->
            viewModelScope.launch {
                this@ServerConnectionViewModel.server.value =
                    CallbackEvent(url)
                this@ServerConnectionViewModel.cloudServerSelected.value =
                    CallbackEvent(cloudServerSelected)
            }
        }

        // Fixed once at construction: true only when no user is logged in; it does not follow
        // later login changes.
        canChangeServer = !securityService.loggedIn()
    }

    fun test(url: String) {
        // Set synchronously before the test starts; the last lambda passed to testUtl resets it to
        // false.
        loading.value = CallbackEvent(true)

        viewModelScope.launch(Dispatchers.Default) {
            settingsService.testUtl("$url${if (url.endsWith("/")) "" else "/"}", {
                if (it) {
                    toastCallback.value =
                        CallbackEvent(translateRepository.translate("connection_succeed"))
                } else {
                    message.value =
                        CallbackEvent(translateRepository.translate("connection_failed"))
                    toastCallback.value =
                        CallbackEvent(translateRepository.translate("connection_failed"))
                }
            }, {
                loading.value = CallbackEvent(false)
            })
        }
    }

    fun saveAndExit(url: String = ISettingsRepository.cloudUrl) {
        if (Patterns.validateUrl(url)){
            backCallback.value = CallbackEvent(true)
        } else{
            message.value = CallbackEvent(translateRepository.translate("invalid_url"))
            toastCallback.value = CallbackEvent(translateRepository.translate("invalid_url"))
        }
    }

    fun saveUrl(url: String = ISettingsRepository.cloudUrl) {
        if (Patterns.validateUrl(url)){
            // The stored URL always ends with "/"; an invalid URL is dropped silently, with no
            // message.
            settingsRepository.url = if (url.endsWith("/")) url else "$url/"
        }
    }
}
