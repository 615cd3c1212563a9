/*
 * Fetches access-pass reasons and projects through TimeClockService on a background dispatcher and
 * publishes them to observers. A chosen reason is passed back to the service, and exitCallback is
 * set when the service calls back. Both flows start out holding CallbackEvent(null).
 */
package com.calvotor.lite.shared.viewmodel.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.accessPassReason.AccessPassReason
import com.calvotor.lite.shared.model.dataholder.SelectReasonDataHolder
import com.calvotor.lite.shared.service.TimeClockService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimeClockEventSelectViewModel : ViewModel(), KoinComponent {
    val timeClockService: TimeClockService by inject()

    val dataLoaded = MutableStateFlow<CallbackEvent<SelectReasonDataHolder>>(CallbackEvent(null))
    val exitCallback = MutableStateFlow<CallbackEvent<Boolean>>(CallbackEvent(null))

    /**
     * Each call launches a new coroutine, so a later result replaces the earlier one in
     * dataLoaded.
     */
    fun loadEvents() {
        viewModelScope.launch(Dispatchers.Default) {
            timeClockService.loadAccessPassReasonsView { events, projects ->
                dataLoaded.value = CallbackEvent(SelectReasonDataHolder(events, projects))
            }
        }
    }

    /**
     * Read directly on the caller's thread, without a coroutine.
     */
    fun loadTitle(): String = timeClockService.selectReasonTitle

    fun selectEvent(reason: AccessPassReason) {
        viewModelScope.launch(Dispatchers.Default) {
            // exitCallback becomes true only if the service invokes this lambda; otherwise nothing
            // is emitted.
            timeClockService.selectReason(reason, { exitCallback.value = CallbackEvent(true) })
        }
    }
}
