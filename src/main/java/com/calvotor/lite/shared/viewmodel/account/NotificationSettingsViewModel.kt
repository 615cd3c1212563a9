/*
 * Loads and saves an employee's notification settings through an injected service, and exposes the
 * results to the UI as state flows of CallbackEvent values. Both load and save set loading to
 * true, then start the service call in viewModelScope on Dispatchers.Default and pass it three
 * callbacks. The success callback resets networkErrorCallback to NONE. The error callback stores
 * the issue mapped from the throwable and puts the error text into messageCallback. The third
 * callback sets loading back to false.
 */
package com.calvotor.lite.shared.viewmodel.account

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.NotificationSettingsData
import com.calvotor.lite.shared.model.NotificationSettingsData.Companion.toSettingsData
import com.calvotor.lite.shared.service.personal.EmployeeNotificationSettingsService
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationSettingsViewModel: ViewModel(), KoinComponent {

    private val employeeNotificationSettingsService: EmployeeNotificationSettingsService by inject()

    val loading = MutableStateFlow(CallbackEvent<Boolean>(false))
    val messageCallback = MutableStateFlow(CallbackEvent<String>(null))
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue>(null))
    val dataLoaded = MutableStateFlow(CallbackEvent<NotificationSettingsData?>(null))
    val successCallback = MutableStateFlow(CallbackEvent<Boolean>(null))

    fun load() {
        // Set on the calling thread before the coroutine is launched, so observers see loading
        // before the service call begins.
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            employeeNotificationSettingsService.loadSettings(
                {
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    // The response's turnedOnNotifications are converted into
                    // NotificationSettingsData before they are published.
                    dataLoaded.value = CallbackEvent(it.turnedOnNotifications.toSettingsData())
                },
                { error, throwable ->
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(throwable))
                    messageCallback.value = CallbackEvent(error)
                },
                {
                    loading.value = CallbackEvent(false)
                }
            )
        }
    }

    fun save(currentSettings: NotificationSettingsData) {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            // The settings are reduced to the set of turned-on entries, which is the form
            // saveSettings accepts.
            val turnedOnSettings = currentSettings.toSettingsSet()

            employeeNotificationSettingsService.saveSettings(
                turnedOnSettings,
                {
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    // A completed save is reported only by this flag; no reloaded data is
                    // published.
                    successCallback.value = CallbackEvent(true)
                },
                { error, throwable ->
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(throwable))
                    messageCallback.value = CallbackEvent(error)
                },
                {
                    loading.value = CallbackEvent(false)
                }
            )
        }
    }

}
