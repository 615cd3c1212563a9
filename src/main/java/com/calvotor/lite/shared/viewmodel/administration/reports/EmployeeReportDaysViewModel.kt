/*
 * Loads one employee's report statistics through the shared EmployeeReportService and publishes
 * each part of the result as a CallbackEvent in its own MutableStateFlow for the UI to observe.
 * load runs the service call on Dispatchers.Default and routes its four callbacks. Failures feed
 * the network-issue and message flows. Success fills the day count, total worked time and item
 * list. goBack raises backCallback. The loading flag brackets the whole call.
 */
package com.calvotor.lite.shared.viewmodel.administration.reports

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.EmployeeReportDaysItem
import com.calvotor.lite.shared.service.administration.EmployeeReportService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EmployeeReportDaysViewModel() : ViewModel(), KoinComponent {

    private val employeeReportService: EmployeeReportService by inject()

    val loading = MutableStateFlow(CallbackEvent(value = false))
    val messageCallback = MutableStateFlow(CallbackEvent<String?>(value = null))
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue?>(value = null))
    val backCallback = MutableStateFlow(CallbackEvent<Boolean?>(value = null))

    /**
     * Taken from the service when the view model is built; load never assigns these two, unlike
     * the flows below.
     */
    val range = employeeReportService.range
    val employeeName = employeeReportService.employeeName
    /**
     * Both hold empty strings until the first successful load.
     */
    val daysCount = MutableStateFlow(CallbackEvent(""))
    val totalWorkedTime = MutableStateFlow(CallbackEvent(""))

    /**
     * Stays null until a success arrives, so observers can tell "not loaded yet" from an empty
     * list.
     */
    val listLoaded = MutableStateFlow(CallbackEvent<List<EmployeeReportDaysItem>?>(value = null))

    fun load() {
        // Set on the calling thread before the coroutine starts, so loading shows at once;
        // finally clears it.
        loading.value = CallbackEvent(true)
        // The service callbacks run off the main thread, so every write below goes through
        // MutableStateFlow values, which accept updates from any thread.
        viewModelScope.launch(Dispatchers.Default) {
            // On success the network issue is reset to NONE before the data is set, which clears
            // an issue left by an earlier failed load.
            employeeReportService.loadStatistics(
                fail = { message, exception ->
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(exception))
                    messageCallback.value = CallbackEvent(message)
                },
                finally = {
                    loading.value = CallbackEvent(false)
                },
                success = { data ->
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    daysCount.value = CallbackEvent(data.daysCount)
                    totalWorkedTime.value = CallbackEvent(data.totalWorkedTime)
                    listLoaded.value = CallbackEvent(data.statisticsViewModels)
                },
                goBack = {
                    backCallback.value = CallbackEvent(true)
                }
            )
        }
    }
}
