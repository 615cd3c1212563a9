/*
 * A view model for an administrative reports screen that switches between EVENTS, EMPLOYEES and
 * FOULS tabs over a date range kept as UTC dates. selectDateRange stores the dates, formats them
 * and shares the text with EmployeeReportService, and load() then runs the loader for the checked
 * tab. The events path first loads administrative employees into an id map, then builds a Pager
 * whose loader requests report pages from the API and turns each event into an item view model
 * carrying the employee's name. All results reach the UI through MutableStateFlows of
 * CallbackEvent, with loading, pagerLoading and error flows set and cleared around each step.
 */
package com.calvotor.lite.shared.viewmodel.administration.reports

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.kuuurt.paging.multiplatform.Pager
import com.kuuurt.paging.multiplatform.PagingResult
import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.CommonFlow
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.common.asCommonFlow
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.Result
import com.calvotor.lite.shared.network.api.administration.AccessEventsReportAdministrativeApi
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.InstantRangeRequest
import com.calvotor.lite.shared.network.dto.administration.accessEventsReport.AccessEventReportRequest
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.shared.service.EmployeeService
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.administration.AccessEventReportDataBaseService
import com.calvotor.lite.shared.service.administration.EmployeeReportService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.todayIn
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountReportsViewModel : ViewModel(), KoinComponent {

    private val translateRepository by inject<ITranslateRepository>()
    private val employeeService by inject<EmployeeService>()
    private val selectService by inject<SelectService>()
    private val accessEventReportService by inject<AccessEventReportDataBaseService>()
    private val employeeReportService by inject<EmployeeReportService>()
    private val accessEventsReportAdministrativeApi
            by inject<AccessEventsReportAdministrativeApi>()

    /**
     * Both dates start as today's date in UTC, so the initial range covers a single day.
     */
    private var startDate: LocalDate = Clock.System.todayIn(TimeZone.UTC)
    private var endDate: LocalDate = Clock.System.todayIn(TimeZone.UTC)

    /**
     * Filled by loadEvents before a pager is created; getPagerResult looks names up here, and an
     * event whose employee id is absent gets an empty name.
     */
    private var employeeMap: Map<UUID, Employee> = HashMap()

    /**
     * Rebuilt on every read from the current dates: the start of startDate through TargUtils' end
     * of endDate, both in UTC.
     */
    private val instantRangeRequest
        get() = InstantRangeRequest(
            startDate.atStartOfDayIn(TimeZone.UTC),
            TargUtils.atEndOfDayIn(endDate, TimeZone.UTC)
        )

    /**
     * The same range as epoch milliseconds, recomputed from the dates on each read.
     */
    val selectionMillis
        get() = Pair(
            instantRangeRequest.start.toEpochMilliseconds(),
            instantRangeRequest.end.toEpochMilliseconds()
        )

    val isEmployeeSelected
        get() = selectService.selectedEmployee != null

    val areEmployeesSelected
        get() = selectService.employees.isNotEmpty()

    private val dateService by inject<DateService>()

    val currentIntervalString =
        MutableStateFlow(CallbackEvent(translateRepository.translate("select_range")))
    val selectEmployeeText =
        MutableStateFlow(CallbackEvent(translateRepository.translate("select_employee")))

    val accessEventReportListLoaded =
        MutableStateFlow(CallbackEvent<CommonFlow<PagingData<AccessEventReportItemViewModel>>?>(null))
    val accessEventReportListEmpty = MutableStateFlow(CallbackEvent(false))

    val loading = MutableStateFlow(CallbackEvent(false))

    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue?>(null))

    val backCallback = MutableStateFlow(CallbackEvent<Boolean?>(null))

    val checkedTab = MutableStateFlow(CallbackEvent(Tab.EVENTS))

    val sortAscending = MutableStateFlow(CallbackEvent(true))

    val pagerLoading = MutableStateFlow(CallbackEvent(false))

    init {
        // Publishes the initial one-day range text to currentIntervalString and
        // employeeReportService.range before anything is loaded.
        selectDateRange(startDate, endDate)
    }

    fun selectTab(tab: Tab) {
        checkedTab.value = CallbackEvent(tab)
        if (tab != Tab.EVENTS) {
            accessEventReportListEmpty.value = CallbackEvent(false)
        }
    }

    fun toggleSortOrderAndLoad() {
        // Comparing with true flips the flag: true becomes false and false becomes true, then the
        // checked tab reloads.
        sortAscending.value = CallbackEvent(sortAscending.value.peekContent() != true)
        load()
    }

    fun selectDateRangeAndLoad(startMillis: Long, endMillis: Long) {
        // The millisecond bounds are reduced to UTC dates, so any time of day inside them is
        // dropped.
        selectDateRange(
            TargUtils.toStartLocalDate(Instant.fromEpochMilliseconds(startMillis), TimeZone.UTC).date,
            TargUtils.toEndLocalDate(Instant.fromEpochMilliseconds(endMillis), TimeZone.UTC).date
        )
        load()
    }

    fun load(reloadRequired: Boolean = true) {
        // With reloadRequired false on EVENTS and a pager already present, the first branch is
        // skipped and the else branch only stops progress, keeping the existing pages.
        when {
            checkedTab.value.peekContent() == Tab.EVENTS &&
                (reloadRequired || pager == null) -> loadEvents()
            checkedTab.value.peekContent() == Tab.EMPLOYEES -> loadEmployees()
            checkedTab.value.peekContent() == Tab.FOULS -> loadFouls()
            else -> stopProgress()
        }
        // Only the events tab pages its data, so the other tabs clear the pager spinner here.
        if (checkedTab.value.peekContent() != Tab.EVENTS) {
            pagerLoading.value = CallbackEvent(false)
        }
    }

    fun generateReport() {
        employeeReportService.selectDates(startDate, endDate)
        // Without a selected employee only the dates reach the report service.
        selectService.selectedEmployee?.let {
            employeeReportService.selectEmployee(it.fullName, it.id)
        }
    }

    private fun loadEvents() {
        startProgress()
        // endLoading publishes the current pager's data flow, or null while no pager exists.
        viewModelScope.launch(Dispatchers.Default) {
            employeeService.loadAdministrativeEmployees(
                fail = {
                    onError(it)
                },
                endLoading = {
                    stopProgress()
                    accessEventReportListLoaded.value = CallbackEvent(pager?.pagingData?.asCommonFlow())
                },
                success = {
                    if (checkedTab.value.peekContent() == Tab.EVENTS) {
                        hideError()
                        employeeMap = it.associateBy { employee -> employee.id }
                        // A new pager replaces the old one, so a reload starts again at key 0 with
                        // the current dates and sort order.
                        pager = initPager()
                    }
                })
        }
    }

    private fun selectDateRange(start: LocalDate, end: LocalDate) {
        startDate = start
        endDate = end
        val string = TargUtils.formatRange(instantRangeRequest, TimeZone.UTC)
        // The report service gets the same range text that the screen shows.
        employeeReportService.range = string
        currentIntervalString.value = CallbackEvent(string)
    }

    private fun loadEmployees() {
        stopProgress()
        val employee = selectService.selectedEmployee
        val string = employee?.fullName()
            ?: translateRepository.translate("select_employee")

        selectEmployeeText.value = CallbackEvent(string)
    }

    private fun loadFouls() {
        stopProgress()
        // The text is the translated label, a space, then the number of selected employees.
        selectEmployeeText.value =
            CallbackEvent("${translateRepository.translate("select_employees_counter")} " +
                        "${selectService.employees.size}")
    }

    private fun startProgress() {
        loading.value = CallbackEvent(true)
    }

    private fun stopProgress() {
        loading.value = CallbackEvent(false)
        pagerLoading.value = CallbackEvent(false)
    }

    private fun onError(message: String, throwable: Throwable? = null) {
        networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(throwable))
        messageCallback.value = CallbackEvent(message)
    }

    private fun hideError() {
        networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
    }

    private suspend fun getPagerResult(currentKey: Int): Result<AccessEventReportItemViewModel> {

        // The first page (key 0) does not set pagerLoading; only later pages show the pager
        // spinner.
        if (checkedTab.value.peekContent() == Tab.EVENTS && currentKey != 0) {
            pagerLoading.value = CallbackEvent(true)
        }

        // These bounds use the system default time zone, while the dates and the range text are
        // built in UTC.
        val pageRequest = AccessEventReportRequest(
            page = currentKey,
            size = PAGE_SIZE,
            start = startDate.atStartOfDayIn(TimeZone.currentSystemDefault()),
            end = TargUtils.atEndOfDayIn(endDate, TimeZone.currentSystemDefault()),
            ascending = sortAscending.value.peekContent() == true
        )

        return try {
            val page = accessEventsReportAdministrativeApi
                .getReportPage(pageRequest)
                .first()
            hideError()
            // The empty flag follows the totalCount of whichever page arrived last.
            accessEventReportListEmpty.value = CallbackEvent(page.totalCount == 0)
            Result(
                data = page.data.map {
                    // Clicking an item stores its event id in
                    // accessEventReportService.selectEventId.
                    AccessEventReportItemViewModel(
                        it,
                        employeeMap[it.employeeId]?.fullName() ?: ""
                    ) { id ->
                        accessEventReportService.selectEventId = id
                    }
                },
                totalCount = page.totalCount
            )
        } catch (e: Throwable) {
            // A failure becomes an empty page with totalCount 0, which ends paging; the network
            // issue is shown only while the events tab is still checked.
            if (checkedTab.value.peekContent() == Tab.EVENTS) {
                networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(e))
            }
            Result(data = emptyList(), totalCount = 0)
        } finally {
            // Runs after both success and failure, so the pager spinner never stays on after a
            // request.
            if (checkedTab.value.peekContent() == Tab.EVENTS) {
                pagerLoading.value = CallbackEvent(false)
            }
        }
    }

    /**
     * Stays null until the first successful employee load on the events tab; load() checks it to
     * decide whether a reload is needed.
     */
    var pager: Pager<Int, AccessEventReportItemViewModel>? = null

    private fun initPager(): Pager<Int, AccessEventReportItemViewModel> {
        return Pager(
            viewModelScope,
            pagingConfig,
            initialKey = 0
        ) { currentKey, _ ->
            val result = getPagerResult(currentKey)

            // With PAGE_SIZE 50 and totalCount 120: key 0 gives 120 < 50 false, so next is 1; key
            // 1 gives 120 < 100 false, so next is 2; key 2 gives 120 < 150 true, so paging stops.
            // With a totalCount of exactly 100, key 2 is still requested and returns an empty
            // page.
            PagingResult(
                result.data,
                currentKey = currentKey,
                prevKey = { if (currentKey == 0) null else currentKey - 1 },
                // no next page once the loaded pages cover the total count
                nextKey = {
                    if (result.totalCount < (currentKey+1) * PAGE_SIZE) null
                    else currentKey + 1
                }
            )
        }
    }

    /**
     * NONE has no loader of its own, so load() only stops progress for it.
     */
    enum class Tab {
        EVENTS, EMPLOYEES, FOULS, NONE
    }

    fun clearData() {
        // Only the DateService is cleared; this view model's own dates and range text keep their
        // values.
        dateService.clear()
    }

    override fun onCleared() {
        super.onCleared()
        // The employee selection held in SelectService is dropped together with this view model.
        selectService.clearAll()
    }

    companion object {
        const val PAGE_SIZE = 50
        /**
         * The page size matches the PAGE_SIZE used in each request and in the nextKey check, and
         * placeholders are off.
         */
        val pagingConfig = PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)
    }
}
