/*
 * Fills a single-day report from the EmployeeReportService: the formatted date, the day type, the
 * typed list items and a flag for time not accounted. load calls the service directly, with no
 * loading flag, no coroutine and no failure callback. Either the flows are filled or backCallback
 * is raised.
 */
package com.calvotor.lite.shared.viewmodel.administration.reports

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.items.TypedListItem
import com.calvotor.lite.shared.service.administration.EmployeeReportService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EmployeeReportFullDayReportViewModel() : ViewModel(), KoinComponent {

    private val employeeReportService: EmployeeReportService by inject()

    val backCallback = MutableStateFlow(CallbackEvent<Boolean?>(value = null))

    val date = MutableStateFlow(CallbackEvent(""))
    val dayType = MutableStateFlow(CallbackEvent(""))
    val items = MutableStateFlow(CallbackEvent<List<TypedListItem>?>(value = null))

    /**
     * Stays false until a load; after that it is true exactly when the loaded item list is empty.
     */
    val timeNotAccounted = MutableStateFlow(CallbackEvent(false))

    fun load() {
        // The date shown comes from the service's selectedDate, not from the returned data, so it
        // must already point at the day being reported.
        employeeReportService.loadStatisticsReport(
            statisticsLoaded = { data ->
                date.value =
                    CallbackEvent(TargUtils.formatWithDayOfWeekAndMonth(employeeReportService.selectedDate))
                dayType.value = CallbackEvent(data.dayType)
                items.value = CallbackEvent(data.items)
                timeNotAccounted.value = CallbackEvent(data.items.isEmpty())
            },
            goBack = {
                backCallback.value = CallbackEvent(true)
            }
        )
    }
}
