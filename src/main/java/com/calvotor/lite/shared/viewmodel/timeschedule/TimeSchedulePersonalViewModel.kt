/*
 * Drives a personal time schedule screen by running service calls on a background dispatcher and
 * publishing each outcome through a MutableStateFlow field wrapped in CallbackEvent. load fetches
 * the schedule for a date range and keeps the previously selected day selected. loadGroupItems
 * publishes the grouped items of the service's selected group item after a configurable delay.
 * requestOpenShift creates a request, then refreshes whichever view was loaded and posts a
 * confirmation dialog. Setting loading to true is paired with a callback or finally block that
 * sets it back to false.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.DialogCallback
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.TimeScheduleEventDataItem
import com.calvotor.lite.shared.model.items.TimeScheduleItem
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.shared.service.personal.TimeSchedulePersonalService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimeSchedulePersonalViewModel : ViewModel(), KoinComponent {

    private val translateRepository: ITranslateRepository by inject()
    private val timeSchedulePersonalService: TimeSchedulePersonalService by inject()
    private val dateService: DateService by inject()
    /**
     * Changed through setGroupedItemsLoadDelay; a value of 0 or less makes delay return
     * immediately.
     */
    private var groupedItemsLoadDelay = 200 // delay in ms to load grouped items

    val loading = MutableStateFlow<CallbackEvent<Boolean>>(CallbackEvent(false))
    val messageCallback = MutableStateFlow<CallbackEvent<String>>(CallbackEvent(null))
    val networkErrorCallback = MutableStateFlow<CallbackEvent<NetworkIssue>>(CallbackEvent(null))
    val scheduleLoaded = MutableStateFlow<CallbackEvent<List<TimeScheduleItem>>>(CallbackEvent(null))
    val newShiftsDialogCallback = MutableStateFlow<CallbackEvent<DialogCallback>>(CallbackEvent(null))
    val openShiftRequestCreatedCallback = MutableStateFlow<CallbackEvent<DialogCallback>>(CallbackEvent(null))
    val groupItemsLoaded = MutableStateFlow<CallbackEvent<List<TimeScheduleEventDataItem>>>(CallbackEvent(null))

    fun load() {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            timeSchedulePersonalService.load(
                dateService.calculateDateRangeRequest(),
                { message, throwable ->
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(throwable))
                    messageCallback.value = CallbackEvent(message)
                },
                { loading.value = CallbackEvent(false) },
                {
                    // selected time should still be selected
                    scheduleLoaded.value.peekContent()?.find { it.selected }?.date?.toEpochMilliseconds()?.let { selectedDate ->
                        it.forEach { tsi -> tsi.selected = tsi.date!!.toEpochMilliseconds() == selectedDate }
                    }
                    // Before publishing, the new items' selected flags are recomputed by matching
                    // epoch millis against the previously selected item. For example, if the old
                    // list had the item at millis X selected, only the new item at millis X stays
                    // selected. When nothing was selected before, the new list's flags are left as
                    // delivered.
                    scheduleLoaded.value = CallbackEvent(it)
                    // Success resets the error state to NONE so an earlier failure stops being
                    // reported.
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                },
                { newShiftsDialogCallback.value = CallbackEvent(it) }
            )
        }
    }

    fun loadGroupItems() {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // With no selected group item the RuntimeException leaves the coroutine, but the
                // finally block still clears the loading flag.
                val selectedItem =
                    timeSchedulePersonalService.selectedGroupItem ?:
 throw RuntimeException("Grouped item should be selected")
                val groupItems = selectedItem.groupedItems
                // Suspends without blocking the Default dispatcher thread.
                delay(groupedItemsLoadDelay.toLong())
                groupItemsLoaded.value = CallbackEvent(groupItems)
            } finally {
                loading.value = CallbackEvent(false)
            }
        }
    }

    fun requestOpenShift() {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            timeSchedulePersonalService.createOpenShiftRequest(
                {
                    messageCallback.value = CallbackEvent(it)
                    loading.value = CallbackEvent(false)
                },
                {},
                {
                    // A non-null grouped list means the grouped view was loaded, so it is
                    // refreshed; otherwise the whole schedule is reloaded. Both paths clear
                    // loading themselves, which is why only the error callback above clears it
                    // directly.
                    if (groupItemsLoaded.value.peekContent() != null) {
                        loadGroupItems()
                    } else {
                        load()
                    }
                    // Title and body come from translation keys.
                    openShiftRequestCreatedCallback.value = CallbackEvent(
                        DialogCallback(
                            translateRepository.translate("request_for_open_shift_sent"),
                            translateRepository.translate("you_will_get_push_notification")
                        )
                    )
                }
            )
        }
    }

    fun confirmNewShiftSeenByEmployee() {
        viewModelScope.launch(Dispatchers.Default) {
            // No loading state, message or error is published for this call.
            timeSchedulePersonalService.seenRequest()
        }
    }

    fun setGroupedItemsLoadDelay(delay: Int) {
        this.groupedItemsLoadDelay = delay
    }
}
