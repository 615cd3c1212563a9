/*
 * Loads the fouls report for the chosen period and employees, and exposes the outcome through
 * state flows that a view can observe. load sets the loading flag, then asks the overview service
 * for all fouls in a background coroutine. The request takes its dates from the employee report
 * service and its employee ids from the select service's filter. Errors, the end of loading and
 * the fouls list come back through three separate callbacks, and each wraps its value in a new
 * CallbackEvent.
 */
package com.calvotor.lite.shared.viewmodel.administration.reports

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.TypedListItem
import com.calvotor.lite.shared.network.dto.administration.FoulsRequest
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.administration.AdministrationOverviewService
import com.calvotor.lite.shared.service.administration.EmployeeReportService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AllFoulsReportViewModel : ViewModel(), KoinComponent {
    // Dependencies

    private val administrationOverviewService: AdministrationOverviewService by inject()
    private val selectService: SelectService by inject()

    private val employeeReportService: EmployeeReportService by inject()
    private val translateRepository: ITranslateRepository by inject()

    // Texts

    val noDataHeader = translateRepository.translate("no_fouls")
    val noDataSubHeader = translateRepository.translate("no_fouls_for_selected_period")

    // Callbacks

    val loading = MutableStateFlow(CallbackEvent(false))
    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue?>(null))

    // Data

    val fouls = MutableStateFlow(CallbackEvent<List<TypedListItem>?>(null))

    /**
     * The loading flag is set before the coroutine starts, so observers see it at once. It is
     * cleared only by the second callback given to the service.
     */
    fun load() {
        loading.value = CallbackEvent(true)

        // The service call runs on Dispatchers.Default within viewModelScope, so the callbacks may
        // write to the flows from a background thread.
        viewModelScope.launch(Dispatchers.Default) {
            administrationOverviewService.loadAllFouls(
                    { message, exception ->
                        messageCallback.value = CallbackEvent(message)
                        // One error updates two flows: the message text, and the exception
                        // converted to a NetworkIssue by TargUtils.
                        networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(exception))
                    },
                    { loading.value = CallbackEvent(false) },
                    FoulsRequest(
                            employeeReportService.selectedStart?.atStartOfDayIn(TimeZone.currentSystemDefault())
                                    ?: Clock.System.now(),
                            with(TargUtils) {
                                // atEndOfDayIn is a TargUtils extension, brought into scope by
                                // with. If no end date is selected, the end falls back to the
                                // current instant, as the start does.
                                employeeReportService.selectedEnd?.atEndOfDayIn(TimeZone.currentSystemDefault())
                            } ?: Clock.System.now(),
                            selectService.getFilterEmployeeIds()
                    ),
                    { fouls.value = CallbackEvent(it) }
            )
        }
    }
}
