/*
 * Backs a personal report screen with up to three tabs (timesheet, marks, confirmations), each
 * shown only when its role check passes, plus a month calendar. The picked period is held as two
 * UTC dates, and the request objects sent to services are rebuilt from them on every read. Callers
 * set the period with dateRangeSelected or selectDateRangeAndLoad, and then load sends it to the
 * loader for the checked tab. Each loader runs on Dispatchers.Default and publishes CallbackEvent
 * values to state flows. The calendar methods work through the injected DateService, whose
 * selected and middle dates are state that other users of that service also see.
 */
package com.calvotor.lite.shared.viewmodel.personal

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.EmployeeMarkItem
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.PersonalReportEmptyState
import com.calvotor.lite.shared.model.dataholder.TimeSheetDataHolder
import com.calvotor.lite.shared.model.items.CalendarItem
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.network.dto.DateTimeRangeRequest
import com.calvotor.lite.shared.network.dto.InstantRangeRequest
import com.calvotor.lite.shared.network.dto.RangeRequest
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.administration.TimeTrackingConfirmationService
import com.calvotor.lite.shared.service.personal.MarksService
import com.calvotor.lite.shared.service.personal.TimeSheetService
import com.calvotor.lite.shared.viewmodel.ViewModel
import com.calvotor.lite.shared.viewmodel.personal.confirmations.ConfirmationListItemDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.todayIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PersonalReportViewModel : ViewModel(), KoinComponent {
    private val timeSheetService: TimeSheetService by inject()
    private val confirmationService: TimeTrackingConfirmationService by inject()
    private val marksService: MarksService by inject()
    private val securityService: SecurityService by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val dateService: DateService by inject()

    /**
     * Both dates are today until init replaces them with the last seven days; nothing here checks
     * that start is not after end.
     */
    private var startDate = Clock.System.todayIn(TimeZone.UTC)
    private var endDate = Clock.System.todayIn(TimeZone.UTC)

    private val rangeRequest: RangeRequest
        get() = RangeRequest(startDate, endDate)

    private val dateTimeRangeRequest: DateTimeRangeRequest
        get() = DateTimeRangeRequest(startDate, endDate)

    /**
     * Runs from the start of startDate in UTC to the end instant that TargUtils gives for endDate,
     * so the last picked day is part of the range.
     */
    private val instantRangeRequest: InstantRangeRequest
        get() = InstantRangeRequest(
            startDate.atStartOfDayIn(TimeZone.UTC),
            with(TargUtils) { endDate.atEndOfDayIn(TimeZone.UTC) }
        )

    /**
     * Built from instantRangeRequest on each read, so it always matches the current dates.
     */
    val selectionMillis: Pair<Long, Long>
        get() = Pair(instantRangeRequest.start.toEpochMilliseconds(), instantRangeRequest.end.toEpochMilliseconds())

    /**
     * Calendar data
     */
    val calendarDataLoaded = MutableStateFlow(CallbackEvent<List<CalendarItem>>(null))

    val loading = MutableStateFlow(CallbackEvent(false))

    /**
     * Message callback
     */
    val messageCallback = MutableStateFlow(CallbackEvent<String>(null))

    /**
     * Network error
     */
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue?>(null))

    val checkedTab = MutableStateFlow(CallbackEvent(Tab.NONE))

    val emptyState = MutableStateFlow(CallbackEvent(PersonalReportEmptyState.NONE))

    /**
     * Roles are checked once, when the view model is built, so later permission changes are not
     * seen here.
     */
    val timeSheetAvailable = securityService.checkRole(PermissionAccess.TIMESHEET)
    val marksAvailable = securityService.checkRole(PermissionAccess.MARKS)
    val confirmationsAvailable = securityService.checkRole(PermissionAccess.CONFIRMATIONS)

    /**
     * The tab bar is shown only when two or more of the three sections are allowed.
     */
    val topBarIsVisible: Boolean =
        listOf(timeSheetAvailable, marksAvailable, confirmationsAvailable).filter { it }.size > 1

    val currentIntervalString = MutableStateFlow(CallbackEvent(""))

    val timeSheetData =
        MutableStateFlow(CallbackEvent(TimeSheetDataHolder(emptyList(), "", "")))

    val marksLoaded = MutableStateFlow(CallbackEvent<List<EmployeeMarkItem>>(listOf()))

    val confirmationsLoaded = MutableStateFlow(CallbackEvent<List<ConfirmationListItemDay>>(listOf()))

    init {

        // Picks the first allowed tab in the order timesheet, marks, confirmations. With none
        // allowed it picks NONE, and load then only clears the loading flag.
        checkedTab.value = CallbackEvent(
            when {
                timeSheetAvailable -> Tab.TIMESHEET
                marksAvailable -> Tab.MARKS
                confirmationsAvailable -> Tab.CONFIRMATIONS
                else -> Tab.NONE
            }
        )

        // Sets the range and its text but fetches nothing; a caller has to call load.
        val range = getLastWeekStartEnd()
        selectDateRange(range.first, range.second)

    }

    /**
     * Subtracting six days gives a seven-day inclusive span: if today is the 10th, the range is
     * the 4th to the 10th.
     */
    private fun getLastWeekStartEnd(): Pair<LocalDate, LocalDate> {
        val currentDate = Clock.System.todayIn(TimeZone.UTC)
        val currentDateMinusWeek = currentDate.minus(DatePeriod(days = 6))
        return Pair(currentDateMinusWeek, currentDate)
    }

    /**
     * Updates the interval text with each change of dates, but does not load.
     */
    private fun selectDateRange(start: LocalDate, end: LocalDate) {
        startDate = start
        endDate = end
        currentIntervalString.value = CallbackEvent(
            TargUtils.formatRange(
                instantRangeRequest, TimeZone.UTC
            )
        )
    }

    /**
     * The month enum name is used as the translation key, and the year is appended untranslated.
     */
    fun getReadableMonthYear(): String {
        return "${translateRepository.translate(dateService.middleDate.month.name)} ${dateService.middleDate.year}"
    }


    fun getReadableMonth(): String {
        return translateRepository.translate(dateService.selectedDate.month.name)
    }

    fun dateRangeSelected(start: Long, end: Long, reload: Boolean = true) {
        // Millis are converted to dates in UTC, as in selectDateRangeAndLoad, and the interval
        // text is refreshed through selectDateRange.
        selectDateRange(
            Instant.fromEpochMilliseconds(start).toLocalDateTime(TimeZone.UTC).date,
            Instant.fromEpochMilliseconds(end).toLocalDateTime(TimeZone.UTC).date
        )
        // Passing false lets a caller update the range and its text without a network request.
        if (reload) {
            load()
        }
    }

    private fun onLoadEnd() {
        loading.value = CallbackEvent(false)
    }

    /**
     * Sets the network issue and the message together, so observers can show both for one failure.
     */
    private fun onError(message: String, exception: Throwable?) {
        networkErrorCallback.value = CallbackEvent(with(TargUtils) { exception.toNetworkIssue() })
        messageCallback.value = CallbackEvent(message)
    }

    private fun hideError() {
        networkErrorCallback.value = CallbackEvent(null)
    }

    private fun hideEmptyState() {
        emptyState.value = CallbackEvent(PersonalReportEmptyState.NONE)
    }

    /**
     * The tab check inside the callback drops the result if the user changed tabs while the
     * request was running, so one tab's data never fills another tab's state. A null result shows
     * the timesheet empty state and leaves the earlier data in place.
     */
    private fun loadTimeSheet() {
        viewModelScope.launch(Dispatchers.Default) {
            timeSheetService.load(rangeRequest, ::onError, ::onLoadEnd) {
                if (checkedTab.value.peekContent() == Tab.TIMESHEET) {
                    if (it != null) {
                        this@PersonalReportViewModel.timeSheetData.value = CallbackEvent(it)
                        hideEmptyState()
                    } else {
                        emptyState.value = CallbackEvent(PersonalReportEmptyState.TIMESHEET)
                    }
                    hideError()
                }
            }
        }
    }

    /**
     * An empty list both replaces the shown marks and switches to the marks empty state.
     */
    private fun loadMarks() {
        viewModelScope.launch(Dispatchers.Default) {
            marksService.load(dateTimeRangeRequest, ::onError, ::onLoadEnd) {
                if (checkedTab.value.peekContent() == Tab.MARKS) {
                    marksLoaded.value = CallbackEvent(it)
                    emptyState.value =
                        CallbackEvent(if (it.isEmpty()) PersonalReportEmptyState.MARKS else PersonalReportEmptyState.NONE)
                    hideError()
                }
            }
        }
    }

    private fun loadConfirmations() {
        viewModelScope.launch(Dispatchers.Default) {
            // The service takes its end as exclusive: the start of the day after the last picked day.
            confirmationService.loadConfirmationsForEmployeeInRange(
                InstantRangeRequest(instantRangeRequest.start, endDate.plus(DatePeriod(days = 1)).atStartOfDayIn(TimeZone.UTC)), ::onError, ::onLoadEnd
            ) {
                // Same tab guard as the other loaders. An empty list shows the confirmations empty
                // state.
                if (checkedTab.value.peekContent() == Tab.CONFIRMATIONS) {
                    confirmationsLoaded.value = CallbackEvent(it)
                    emptyState.value =
                        CallbackEvent(if (it.isEmpty()) PersonalReportEmptyState.CONFIRMATIONS else PersonalReportEmptyState.NONE)
                    hideError()
                }
            }
        }
    }

    /**
     * Unlike dateRangeSelected, this converts the bounds through TargUtils start and end helpers
     * and always reloads.
     */
    fun selectDateRangeAndLoad(startMillis: Long, endMillis: Long) {
        selectDateRange(
            TargUtils.toStartLocalDate(Instant.fromEpochMilliseconds(startMillis), TimeZone.UTC).date,
            TargUtils.toEndLocalDate(Instant.fromEpochMilliseconds(endMillis), TimeZone.UTC).date
        )

        load()
    }

    /**
     * Only changes the tab; the caller must call load to fetch data for it.
     */
    fun selectTab(tab: Tab) {
        checkedTab.value = CallbackEvent(tab)
    }

    fun load() {
        // The flag is set before dispatching and cleared through the onLoadEnd callback handed to
        // the service, or right away for NONE.
        loading.value = CallbackEvent(true)
        when (checkedTab.value.peekContent()) {
            Tab.TIMESHEET -> loadTimeSheet()
            Tab.MARKS -> loadMarks()
            Tab.CONFIRMATIONS -> loadConfirmations()
            else -> this.onLoadEnd()
        }
    }

    /**
     * Uses the device time zone, not UTC as the report range does, so near midnight the day picked
     * here can differ from the UTC date.
     */
    fun selectDate(millis: Long) {
        dateService.selectedDate =
            Instant.fromEpochMilliseconds(millis)
                .toLocalDateTime(TimeZone.currentSystemDefault())
    }

    /**
     * monthStep is passed to DateService as is: 0 for the current view, 1 from loadNextMonthData
     * and -1 from loadPreviousMonthData. The loading flag is cleared inside the coroutine after
     * the result has been published.
     */
    fun loadDataForCalendar(monthStep: Int = 0) {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            calendarDataLoaded.value = CallbackEvent(dateService.calculateDatesBetweenDateRange(monthStep))
            loading.value = CallbackEvent(false)
        }
    }

    /**
     * Resets DateService, which affects every other holder of that shared service.
     */
    fun clearData() {
        dateService.clear()
    }


    fun loadNextMonthData() {
        loadDataForCalendar(1)
    }

    fun loadPreviousMonthData() {
        loadDataForCalendar(-1)
    }

    /**
     * NONE is used when no section is allowed; load then fetches nothing.
     */
    enum class Tab { TIMESHEET, MARKS, CONFIRMATIONS, NONE }

}
