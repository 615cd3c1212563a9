/*
 * Loads at-work data for the service's current date on a background coroutine and reports it
 * through four state flows, the same way as FoulsViewModel. load raises loading and passes
 * loadWorkData an error handler, a handler that lowers loading, the date and a success handler.
 */
package com.calvotor.lite.shared.viewmodel.administration

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.dataholder.AtWorkDataHolder
import com.calvotor.lite.shared.service.administration.AdministrationOverviewService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OnTheWorkViewModel : ViewModel(), KoinComponent {
    private val administrationOverviewService: AdministrationOverviewService by inject()

    val dataLoaded = MutableStateFlow<CallbackEvent<AtWorkDataHolder>>(CallbackEvent(null))
    val loading = MutableStateFlow(CallbackEvent(false))
    val messageCallback = MutableStateFlow<CallbackEvent<String>>(CallbackEvent(null))
    val networkErrorCallback = MutableStateFlow<CallbackEvent<NetworkIssue>>(CallbackEvent(null))

    fun load() {
        // Loading is raised before the launch, so it is already set while the coroutine waits to
        // start. Only the second handler passed below lowers it again.
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            // currentDate is read inside the coroutine, so each load uses the date at the
            // moment it runs.
            administrationOverviewService.loadWorkData(
                { responseText, throwable ->
                    networkErrorCallback.value =
                        CallbackEvent(TargUtils.toNetworkIssue(throwable))
                    // The issue is written before the message text, so an observer reacting to
                    // messageCallback already finds the network issue for that failure.
                    messageCallback.value = CallbackEvent(responseText)
                },
                {
                    loading.value = CallbackEvent(false)
                },
                administrationOverviewService.currentDate,
                {
                    // As in FoulsViewModel, the error state is reset to NONE only on a successful
                    // load.
                    networkErrorCallback.value =
                        CallbackEvent(NetworkIssue.NONE)
                    dataLoaded.value = CallbackEvent(it)
                }
            )
        }
    }
}
