/*
 * Loads time-tracking confirmations for the date held by the administration overview service and
 * publishes the outcome through four state flows, each value wrapped in a CallbackEvent. load()
 * raises the loading flag, then runs the service call in viewModelScope on Dispatchers.Default.
 * The service's callbacks fill in the result list, or a network issue plus a message, and clear
 * the loading flag.
 */
package com.calvotor.lite.shared.viewmodel.administration.confirmation

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.EmployeeInfoItem
import com.calvotor.lite.shared.service.administration.AdministrationOverviewService
import com.calvotor.lite.shared.service.administration.TimeTrackingConfirmationService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ConfirmationsViewModel : ViewModel(), KoinComponent {

    private val timeTrackingConfirmationService: TimeTrackingConfirmationService by inject()
    private val administrationOverviewService: AdministrationOverviewService by inject()

    /**
     * Stays null until a successful load, and each success replaces it with a new event.
     */
    val dataLoaded = MutableStateFlow(CallbackEvent<List<EmployeeInfoItem>?>(value = null))
    val loading = MutableStateFlow(CallbackEvent(value = false))
    val messageCallback = MutableStateFlow(CallbackEvent<String?>(value = null))
    /**
     * The fail callback writes this flow before messageCallback.
     */
    val networkErrorCallback: MutableStateFlow<CallbackEvent<NetworkIssue?>> =
        MutableStateFlow(CallbackEvent(value = null))

    fun load() {
        // Set before launching, so the loading state shows before the request starts. In this
        // class only the service's onFinished sets it back to false.
        loading.value = CallbackEvent(value = true)
        // The callbacks below run off the main thread, and StateFlow value writes are thread-safe.
        viewModelScope.launch(Dispatchers.Default) {
            // The date is read when the coroutine runs, not when load() is called.
            timeTrackingConfirmationService.loadConfirmations(
                date = administrationOverviewService.currentDate,
                fail = { message, t ->
                    networkErrorCallback.value = CallbackEvent(value = TargUtils.toNetworkIssue(t))
                    messageCallback.value = CallbackEvent(value = message)
                },
                onFinished = {
                    loading.value = CallbackEvent(value = false)
                },
                success = {
                    dataLoaded.value = CallbackEvent(value = it)
                }
            )
        }
    }

}
