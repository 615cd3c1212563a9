/*
 * Loads birthday data for an administration overview through an injected service and exposes the
 * outcome as state flows of CallbackEvent. A call to load raises the loading flag, then starts a
 * coroutine that hands the service three callbacks. fail publishes a network issue and a message,
 * success publishes the data holder, and function ends loading.
 */
package com.calvotor.lite.shared.viewmodel.administration

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.dataholder.BirthdaysDataHolder
import com.calvotor.lite.shared.service.administration.AdministrationOverviewService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OverviewBirthdaysViewModel : ViewModel(), KoinComponent {

    /**
     * Resolved lazily from Koin on first use, which happens inside the coroutine started by load.
     */
    private val administrationOverviewService: AdministrationOverviewService by inject()

    /**
     * Starts as an event holding null, so observers see a null payload until a load succeeds.
     */
    val dataLoaded: MutableStateFlow<CallbackEvent<BirthdaysDataHolder?>> = MutableStateFlow(CallbackEvent(null))

    val loading: MutableStateFlow<CallbackEvent<Boolean?>> = MutableStateFlow(CallbackEvent(false))

    val messageCallback: MutableStateFlow<CallbackEvent<String?>> = MutableStateFlow(CallbackEvent(null))

    val networkErrorCallback: MutableStateFlow<CallbackEvent<NetworkIssue?>> = MutableStateFlow(CallbackEvent(null))

    fun load() {
        // Set on the calling thread before the coroutine starts, so the flag is already true
        // before any callback can clear it.
        loading.value = CallbackEvent(true)
        // Each call launches a new coroutine, so repeated calls can run loads at the same time,
        // and the last callback to run sets each flow.
        viewModelScope.launch(Dispatchers.Default) {
            // The callbacks run on Dispatchers.Default. Only function returns loading to
            // false, and success resets the network issue to NONE. If function is never called,
            // loading stays true.
            administrationOverviewService.loadDataForBirthdays(
                fail = { message, exception ->
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(exception))
                    messageCallback.value = CallbackEvent(message)
                },
                function = {
                    loading.value = CallbackEvent(false)
                },
                success = { data ->
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    dataLoaded.value = CallbackEvent(data)
                }
            )
        }
    }
}
