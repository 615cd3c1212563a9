/*
 * Holds the state flows that a time-clock common-intervals screen observes, and loads that data
 * for the employee chosen in the select service. load() branches on whether an employee is
 * selected. With one, it marks loading and asks the intervals service on a background dispatcher,
 * passing three lambdas for error, the loading reset, and success. Without one, it only publishes
 * the week's day items from the date service. Every update assigns a new CallbackEvent instead of
 * changing the old one.
 */
package com.calvotor.lite.shared.viewmodel.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.CommonIntervalDayItem
import com.calvotor.lite.shared.model.items.DayOfWeekItem
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.administration.TimeTrackingIntervalsService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimeClockCommonIntervalsViewModel : ViewModel(), KoinComponent {
    private val timeTrackingIntervalsService: TimeTrackingIntervalsService by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val selectService: SelectService by inject()
    private val dateService: DateService by inject()

    /**
     * Set to true just before the background launch and back to false only by the second lambda
     * handed to loadIntervals.
     */
    val loading: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(false))
    val messageCallback: MutableStateFlow<CallbackEvent<String>> = MutableStateFlow(CallbackEvent(null))
    val networkErrorCallback: MutableStateFlow<CallbackEvent<NetworkIssue>> = MutableStateFlow(CallbackEvent(null))
    val intervalsLoaded: MutableStateFlow<CallbackEvent<List<CommonIntervalDayItem>>> = MutableStateFlow(CallbackEvent(null))
    val dayOfWeekItemsLoaded: MutableStateFlow<CallbackEvent<List<DayOfWeekItem>>> = MutableStateFlow(CallbackEvent(null))

    /**
     * With no employee selected, shows the translated prompt for the "select_an_employee" key
     * instead of a name.
     */
    val selectEmployeeText get() = selectService.selectedEmployee?.fullName() ?: translateRepository.translate("select_an_employee")

    val showSelectEmployeeDescription get() = selectService.selectedEmployee == null

    fun load() {
        if (selectService.selectedEmployee != null) {
            loading.value = CallbackEvent(true)
            viewModelScope.launch(Dispatchers.Default) {
                timeTrackingIntervalsService.loadIntervals(
                    { msg, exception ->
                        messageCallback.value = CallbackEvent(msg)
                        // The same exception that produced the message is turned into a
                        // NetworkIssue, so both flows change together on failure.
                        networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(exception))
                    },
                    {
                        loading.value = CallbackEvent(false)
                    },
                    { intervals, daysOfWeek ->
                        networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                        intervalsLoaded.value = CallbackEvent(intervals)
                        dayOfWeekItemsLoaded.value = CallbackEvent(daysOfWeek)
                    },
                )
            }
        } else {
            // The loading flag and intervalsLoaded are left unchanged on this path, so the
            // intervals from an earlier load stay in that flow.
            dayOfWeekItemsLoaded.value = CallbackEvent(dateService.getDayOfWeekItems())
        }
    }
}
