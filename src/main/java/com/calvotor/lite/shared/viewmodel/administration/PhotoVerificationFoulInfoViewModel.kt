/*
 * Loads the selected photo-verification foul through the administration overview service and
 * publishes the outcome as one-shot events. load raises the loading flag, then passes the service
 * a success lambda, an error lambda and a trailing lambda that lowers the flag again. The error
 * lambda turns the exception into a NetworkIssue before publishing the message.
 */
package com.calvotor.lite.shared.viewmodel.administration

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.service.administration.AdministrationOverviewService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PhotoVerificationFoulInfoViewModel : ViewModel(), KoinComponent {

    private val administrationOverviewService by inject<AdministrationOverviewService>()

    /**
     * Starts as false, so the screen shows no spinner before load is called.
     */
    val loading = MutableStateFlow<CallbackEvent<Boolean?>>(CallbackEvent(false))
    val messageCallback = MutableStateFlow<CallbackEvent<String?>>(CallbackEvent(null))
    val networkErrorCallback = MutableStateFlow<CallbackEvent<NetworkIssue?>>(CallbackEvent(null))
    val dataLoadedCallback = MutableStateFlow<CallbackEvent<AdministrationOverviewService.EmployeePhotoFoulShowData?>>(CallbackEvent(null))

    fun load() {
        // Set on the caller's thread before the coroutine starts, so the spinner appears at once.
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            administrationOverviewService.loadSelectedPhotoFoul(
                { data -> dataLoadedCallback.value = CallbackEvent(data) },
                { message, e ->
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(e))
                    // This runs after the network issue is set, so observers of this message can
                    // already read that event.
                    messageCallback.value = CallbackEvent(message)
                }
            ) {
                // The trailing lambda is the only place in this class that resets loading.
                loading.value = CallbackEvent(false)
            }
        }
    }
}
