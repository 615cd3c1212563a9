/*
 * Loads controller items through an injected service on a background coroutine and publishes the
 * outcome through state flows wrapped in CallbackEvent. Calling load turns loading on; the
 * service's fail, success and finally callbacks then set the error and message flows, the data
 * flow, and loading off again. Callers observe these flows instead of receiving a return value.
 */
package com.calvotor.lite.shared.viewmodel.account

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.ControllersItem
import com.calvotor.lite.shared.service.administration.ControllersService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ControllersViewModel : ViewModel(), KoinComponent {
    private val controllersService by inject<ControllersService>()

    val loading = MutableStateFlow(CallbackEvent(false))
    /**
     * Holds a null event until the first success, and each later success replaces it with a new
     * event.
     */
    val dataLoaded = MutableStateFlow(CallbackEvent<List<ControllersItem>>(null))

    val messageCallback = MutableStateFlow(CallbackEvent<String>(null))
    /**
     * A success sets this to NetworkIssue.NONE, clearing any issue left by an earlier failure.
     */
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue>(null))

    fun load() {
        // Set before launching so loading shows at once; only finally turns it off again.
        loading.value = CallbackEvent(true)

        // Dispatchers.Default runs the service call off the caller's thread, so every flow update
        // is written from that background context.
        viewModelScope.launch(Dispatchers.Default) {
            controllersService.load(
                    fail = { message, e ->
                        networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(e))
                        messageCallback.value = CallbackEvent(message)
                    },
                    finally = {
                        loading.value = CallbackEvent(false)
                    },
                    success = {
                        networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                        dataLoaded.value = CallbackEvent(it)
                    },
            )
        }
    }
}
