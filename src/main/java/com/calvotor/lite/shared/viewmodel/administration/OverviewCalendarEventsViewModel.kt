/*
 * Loads calendar events for an administration overview through an injected service and exposes the
 * result, loading state, error message and network issue as state flows of CallbackEvent. load
 * sets loading to true, then launches a coroutine that hands the service fail, function and
 * success callbacks. Two placeholder strings are translated once, when the view model is
 * constructed.
 */
package com.calvotor.lite.shared.viewmodel.administration

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.CalendarEventItem
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.administration.AdministrationOverviewService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OverviewCalendarEventsViewModel : ViewModel(), KoinComponent {

    private val administrationOverviewService: AdministrationOverviewService by inject()
    /**
     * Read during construction by the placeholder properties, so Koin must resolve this repository
     * when the view model is created, unlike the service, which is first needed in load.
     */
    private val translateRepository: ITranslateRepository by inject()

    /**
     * Null until a load succeeds; an empty list from the service is published as it is, so it
     * stays distinct from null.
     */
    val eventsLoaded: MutableStateFlow<CallbackEvent<List<CalendarEventItem>?>> = MutableStateFlow(CallbackEvent(null))

    val loading: MutableStateFlow<CallbackEvent<Boolean?>> = MutableStateFlow(CallbackEvent(false))

    val messageCallback: MutableStateFlow<CallbackEvent<String?>> = MutableStateFlow(CallbackEvent(null))

    val networkErrorCallback: MutableStateFlow<CallbackEvent<NetworkIssue?>> = MutableStateFlow(CallbackEvent(null))

    /**
     * Evaluated once in the initializer, so the text does not change later on this instance.
     */
    val placeholderHeader: String = translateRepository.translate("no_events")
    val placeholderSubHeader: String = translateRepository.translate("no_employees_with_timesheet_events")

    fun load() {
        loading.value = CallbackEvent(true)
        // Each call starts a separate coroutine, so overlapping loads can interleave and the last
        // callback to run decides each flow's value.
        viewModelScope.launch(Dispatchers.Default) {
            // Results and errors arrive on Dispatchers.Default. Loading is cleared only when
            // function runs; success sets the network issue back to NONE.
            administrationOverviewService.loadDataForCalendarEvents(
                fail = { message, exception ->
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(exception))
                    messageCallback.value = CallbackEvent(message)
                },
                function = {
                    loading.value = CallbackEvent(false)
                },
                success = { data ->
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    eventsLoaded.value = CallbackEvent(data)
                }
            )
        }
    }
}
