/*
 * Shows the interval selected in the time-tracking service as a list of labelled rows, and lets
 * the user delete it or switch it on or off. The selection is read once, when the view model is
 * built, and building fails if nothing is selected. The edit flag is worked out from the same
 * start and end at that time. Delete and toggle each read the selection's id again, raise the
 * loading flow and run a service call on a background dispatcher. The service's callbacks then
 * report back through three state flows: loading cleared, an error message, or an exit signal.
 */
package com.calvotor.lite.shared.viewmodel.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.IntervalInfo
import com.calvotor.lite.shared.model.items.ItemType
import com.calvotor.lite.shared.model.items.TypedListItem
import com.calvotor.lite.shared.network.dto.TimeTrackingIntervalType
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.administration.TimeTrackingIntervalsService
import com.calvotor.lite.shared.viewmodel.ViewModel

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CommonIntervalsInfoViewModel : ViewModel(), KoinComponent {

    private val timeTrackingIntervalsService: TimeTrackingIntervalsService by inject()
    private val translateRepository: ITranslateRepository by inject()

    val loading = MutableStateFlow(CallbackEvent(false))
    val exitCallback = MutableStateFlow(CallbackEvent<Boolean?>(null))
    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))
    /**
     * Read once at construction, so a later change of selection in the service does not show here.
     * With no selection, creating the view model throws.
     */
    val intervalInfo: IntervalInfo = timeTrackingIntervalsService.selectedIntervalInfo
        ?: throw RuntimeException("Interval should be selected")
    /**
     * Worked out once from the snapshot's start and end, and not updated afterwards.
     */
    val editAvailable = timeTrackingIntervalsService.editAvailable(
        intervalInfo.start,
        intervalInfo.end
    )

    /**
     * Builds a new list on each call, in a fixed order: the header, two start/end rows, then the
     * optional contour and type rows. For example, a same-day manual interval with a type but no
     * contour gives four rows: header, start time, end time and type.
     */
    fun getItems(): ArrayList<TypedListItem> {
        val items = arrayListOf<TypedListItem>()
        // The header text is the translation of either the manual or the auto key, chosen by
        // isManual.
        items.add(
            TypedListItem(
                translateRepository.translate(
                    key = if (intervalInfo.isManual) "manual_interval" else "auto_interval"
                ), type = ItemType.HEADER
            )
        )
        // Same-day intervals show only times. Any other interval shows full dates without the
        // weekday.
        if (intervalInfo.onlyToday) {
            items.add(
                TypedListItem(
                    translateRepository.translate("start_interval"),
                    TargUtils.formatTime(intervalInfo.start),
                    ItemType.PLAIN
                )
            )
            items.add(
                TypedListItem(
                    translateRepository.translate("end_interval"),
                    TargUtils.formatTime(intervalInfo.end),
                    ItemType.PLAIN
                )
            )
        } else {
            // A null start or end still adds its row, with an empty value, so these two rows are
            // always present.
            items.add(
                TypedListItem(
                    translateRepository.translate("date_start_simple"),
                    intervalInfo.start?.let(TargUtils::toFullDateStringWithoutDayOfWeek)
                        .orEmpty(),
                    ItemType.PLAIN
                )
            )
            items.add(
                TypedListItem(
                    translateRepository.translate("date_end_simple"),
                    intervalInfo.end?.let(TargUtils::toFullDateStringWithoutDayOfWeek)
                        .orEmpty(),
                    ItemType.PLAIN
                )
            )
        }
        // This row is added only when both the contour and its name are non-null.
        intervalInfo.contour?.name?.let {
            items.add(
                TypedListItem(
                    key = translateRepository.translate("contour"),
                    value = it,
                    type = ItemType.PLAIN
                )
            )
        }
        intervalInfo.intervalType?.let {
            items.add(
                TypedListItem(
                    key = translateRepository.translate("type"),
                    value = translateRepository.translate(it.name.lowercase()),
                    type = ItemType.PLAIN
                )
            )
        }
        return items
    }

    fun deleteManualInterval() {
        // The id comes from the service's current selection. With no selection the method returns
        // before the loading flow is raised, so no callback fires.
        val intervalId = timeTrackingIntervalsService.selectedIntervalInfo?.id ?: return

        // Raised before launching; every service call clears it through function, while exit and
        // message callbacks depend on the outcome.
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            timeTrackingIntervalsService.deleteInterval(
                intervalId = intervalId,
                type = TimeTrackingIntervalType.MANUAL_WORK,
                fail = { messageCallback.value = CallbackEvent(it) },
                function = { loading.value = CallbackEvent(false) },
                success = { exitCallback.value = CallbackEvent(true) }
            )
        }
    }

    fun toggleInterval() {
        // Same early return as in deleteManualInterval: nothing is set when no interval is
        // selected.
        val intervalId = timeTrackingIntervalsService.selectedIntervalInfo?.id ?: return

        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            // An active interval is switched off by deleting it as an auto-work interval
            if (intervalInfo.active) {
                timeTrackingIntervalsService.deleteInterval(
                    intervalId = intervalId,
                    type = TimeTrackingIntervalType.AUTO_WORK,
                    fail = { messageCallback.value = CallbackEvent(it) },
                    function = { loading.value = CallbackEvent(false) },
                    success = { exitCallback.value = CallbackEvent(true) }
                )
            } else {
                timeTrackingIntervalsService.turnOnInterval(
                    intervalId = intervalId,
                    fail = { messageCallback.value = CallbackEvent(it) },
                    function = { loading.value = CallbackEvent(false) },
                    success = { exitCallback.value = CallbackEvent(true) }
                )
            }
        }
    }
}
