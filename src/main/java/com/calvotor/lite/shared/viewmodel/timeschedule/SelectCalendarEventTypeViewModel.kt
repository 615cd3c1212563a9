/*
 * Loads calendar event types through the injected request service on a background dispatcher and
 * publishes each outcome through state flows wrapped in CallbackEvent. A call to load raises the
 * loading flag, then the service's fail, success and finally callbacks set the message, network
 * issue, item list and loading values. Each clicked item writes its type into the service's
 * selectedType, so the choice is kept in the service.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.ClickItem
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEventType
import com.calvotor.lite.shared.service.personal.CalendarEventRequestService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SelectCalendarEventTypeViewModel : ViewModel(), KoinComponent {

    /**
     * Injected lazily via Koin; item clicks store the chosen type on this same instance.
     */
    private val calendarEventRequestService: CalendarEventRequestService by inject()

    val loading = MutableStateFlow(CallbackEvent(false))
    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))
    /**
     * Holds null until a load succeeds; each success replaces the whole list.
     */
    val successCallback = MutableStateFlow(CallbackEvent<List<ClickItem<TimeCalendarEventType>>>(null))
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue>(null))


    fun load() {

        // Set before launching so the UI shows progress at once. finally clears it again.
        loading.value = CallbackEvent(true)

        viewModelScope.launch(Dispatchers.Default) {

            calendarEventRequestService.loadTypes(
                fail = { message, throwable ->
                    messageCallback.value = CallbackEvent(message)
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(throwable))
                },
                finally = { loading.value = CallbackEvent(false) },
                success = { types ->
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    // Clicking an item marks its type as the selected one
                    val result = types.map { type ->
                        ClickItem(type, onClick = {
 calendarEventRequestService.selectedType = type })
                    }
                    successCallback.value = CallbackEvent(result)
                },
            )
        }
    }
}
