/*
 * Loads the access-error list for the service's current date and publishes each result as a new
 * CallbackEvent in its own state flow. load() first marks loading as true, then passes four
 * callbacks to loadAccessErrors by position: failure, navigation with a FoulType, one that clears
 * loading, and success with the list.
 */
package com.calvotor.lite.shared.viewmodel.administration

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.EmployeeInfoItem
import com.calvotor.lite.shared.network.dto.administration.employeeReport.FoulType
import com.calvotor.lite.shared.service.administration.AdministrationOverviewService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccessErrorsViewModel : ViewModel(), KoinComponent {

    private val administrationOverviewService by inject<AdministrationOverviewService>()

    /**
     * Holds an event wrapping null until the first successful load replaces it.
     */
    val errorsLoaded = MutableStateFlow<CallbackEvent<List<EmployeeInfoItem>?>>(CallbackEvent(null))
    val loading = MutableStateFlow<CallbackEvent<Boolean>>(CallbackEvent(false))
    val messageCallback = MutableStateFlow<CallbackEvent<String?>>(CallbackEvent(null))
    val networkErrorCallback = MutableStateFlow<CallbackEvent<NetworkIssue?>>(CallbackEvent(null))
    val navigationCallback = MutableStateFlow<CallbackEvent<FoulType?>>(CallbackEvent(null))

    fun load() {
        loading.value = CallbackEvent(true)

        // The service call and every callback run on Dispatchers.Default, so the flows are written
        // from a background thread.
        viewModelScope.launch(Dispatchers.Default) {
            administrationOverviewService.loadAccessErrors(
                administrationOverviewService.currentDate,
                { message, e ->
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(e))
                    messageCallback.value = CallbackEvent(message)
                },
                { navigationCallback.value = CallbackEvent(it) },
                {
                    loading.value = CallbackEvent(false)
                },
                {
                    // On success, any earlier network issue is replaced by NONE before the list is
                    // published.
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    errorsLoaded.value = CallbackEvent(it)
                }
            )
        }
    }
}
