/*
 * Loads and changes time-tracking intervals for the employee held by SelectService, and decides
 * whether a time may still be edited. Each suspend operation calls API flows, takes one result
 * with first() and reports through callbacks: success, or fail with a translated message. The
 * third callback runs in a finally block, so it follows either outcome. loadIntervals joins
 * intervals with contours, reasons, project tasks and auditors into day items whose click lambdas
 * write the shared selectedDate and selectedIntervalInfo, and clear() resets the latter.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.IntervalInfo
import com.calvotor.lite.shared.model.items.CommonIntervalDayItem
import com.calvotor.lite.shared.model.items.CommonIntervalItem
import com.calvotor.lite.shared.model.items.DayOfWeekItem
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.api.administration.AccessPassReasonAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.AuditorsApi
import com.calvotor.lite.shared.network.api.administration.ContoursAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.IntervalsAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.ProjectsAdministrativeApi
import com.calvotor.lite.shared.network.dto.DateRangeRequest
import com.calvotor.lite.shared.network.dto.MobileTimeTrackingIntervalRemovalRequestViewModel
import com.calvotor.lite.shared.network.dto.TimeTrackingIntervalType
import com.calvotor.lite.shared.network.dto.intervals.MobileTimeTrackingIntervalRequest
import com.calvotor.lite.shared.network.dto.intervals.MobileTimeTrackingJoinedInterval
import com.calvotor.lite.shared.network.dto.intervals.MobileTimeTrackingManualIntervalViewModel
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.shared.service.ILogService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.SelectService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.todayIn
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Every dependency is injected lazily through Koin's inject(), so each one is resolved on its
 * first use rather than at construction.
 */
class TimeTrackingIntervalsService : KoinComponent {
    private val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()
    private val intervalsAdministrativeApi: IntervalsAdministrativeApi by inject()
    private val contoursAdministrativeApi: ContoursAdministrativeApi by inject()
    private val accessPassReasonAdministrativeApi: AccessPassReasonAdministrativeApi by inject()
    private val projectsAdministrativeApi: ProjectsAdministrativeApi by inject()
    private val auditorsApi: AuditorsApi by inject()
    private val selectService: SelectService by inject()
    private val securityService: SecurityService by inject()
    private val dateService: DateService by inject()

    /**
     * Null until an interval item's onClick runs, and null again after clear(); the last click
     * wins.
     */
    var selectedIntervalInfo: IntervalInfo? = null
    /**
     * Set to an interval's start when an item is clicked, or to the start of the shift day when
     * addIntervalClicked runs; clear() leaves it as it is.
     */
    var selectedDate: Instant? = null

    /**
     * Builds at most seven day items from the range given by dateService. If no employee is
     * selected, employeeIds is a set holding a single null.
     */
    suspend fun loadIntervals(
        fail: ((String, Throwable) -> Unit),
        function: (() -> Unit),
        success: ((List<CommonIntervalDayItem>, List<DayOfWeekItem>) -> Unit)
    ) {
        try {
            val dateRangeRequest = dateService.calculateDateRangeRequest()
            val flowJoinedIntervals = intervalsAdministrativeApi.getAllIntervals(
                MobileTimeTrackingIntervalRequest(
                    queryStart = dateRangeRequest.start.toLocalDateTime(TimeZone.currentSystemDefault()),
                    queryEnd = dateRangeRequest.end.toLocalDateTime(TimeZone.currentSystemDefault()),
                    employeeIds = setOf(selectService.selectedEmployee?.id)
                )
            )
            val flowContours = contoursAdministrativeApi.getContours()
            val flowReasons = accessPassReasonAdministrativeApi.getReasonsForEmployee()
            val flowAuditors = auditorsApi.getAuditors()
            val flowTaskReasons = projectsAdministrativeApi.getAllProjectTasks(
                selectService.selectedEmployee?.id, dateRangeRequest.start, dateRangeRequest.end
            )

            // combine waits until all five flows have emitted, and first() keeps only the first
            // combined value, so success runs once. If a flow completes without emitting, first()
            // throws, and the catch below reports connection_failed.
            combine(
                flowJoinedIntervals, flowContours, flowReasons, flowAuditors, flowTaskReasons
            ) { intervalsList, contoursList, reasonList, auditorList, taskReasonList ->

                val contoursMap = contoursList.associateBy { it.id }
                // associateBy keeps the last element for a duplicate id, so earlier duplicates are
                // dropped silently.
                val reasonsMap = reasonList.associateBy { it.id }
                val taskReasonsMap = taskReasonList.associateBy { it.id }
                val auditorMap = auditorList.associateBy { it.id }
                // Filled as a side effect of the map below, so it gets one entry per day item, in
                // the same order.
                val dayOfWeeks = mutableListOf<DayOfWeekItem>()

                // Only the first joined entry is used. Its shifts are sorted by shiftStart and cut
                // to seven: ten shifts yield the seven earliest. A null list makes items null, and
                // success then gets an empty list.
                val items = intervalsList.getOrNull(0)?.intervals?.sortedBy { it.shiftStart }?.take(7)?.map { interval ->
                    val manualItems = interval.manualIntervals?.map { item ->
                        val reason = (reasonsMap[item.timeTrackingReasonId]
                            ?: taskReasonsMap[item.timeTrackingReasonId]?.mapToReason())
                        // The reason id is looked up in the access-pass reasons first, then among
                        // project tasks mapped to a reason. If neither matches, the text is
                        // event_not_selected and the color is null.
                        CommonIntervalItem(startDate = item.intervalStart,
                            endDate = item.intervalEnd,
                            accessEvent = reason?.name ?: translateRepository.translate("event_not_selected"),
                            color = reason?.color,
                            contour = contoursMap[item.timeTrackingContourId]?.name ?: "",
                            startEnd = TargUtils.formatRangeWithPlaceHolder(item.intervalStart, item.intervalEnd),
                            type = translateRepository.translate("manual_interval"),
                            onClick = {
                                selectedDate = item.intervalStart
                                selectedIntervalInfo = IntervalInfo().apply {
                                    this.id = item.id
                                    this.intervalType = item.intervalType
                                    this.reason = reason
                                    this.modifiedAt = item.modificationTime
                                    // Only manual items record isManual, the modification time and
                                    // the auditor's email; the work items below set active
                                    // instead.
                                    this.isManual = true
                                    this.modifiedBy = auditorMap[item.altererAccountId]?.email
                                    this.start = item.intervalStart
                                    this.end = item.intervalEnd
                                    this.contour = contoursMap[item.timeTrackingContourId]
                                }
                            })
                    } ?: emptyList()
                    // For the last open interval, the end is passed as null so the range shows
                    // "..." in place of an end time.
                    val workItems = interval.workIntervals?.map { item ->
                        val reason = (reasonsMap[item.timeTrackingReasonId]
                            ?: taskReasonsMap[item.timeTrackingReasonId]?.mapToReason())
                        CommonIntervalItem(startDate = item.intervalStart,
                            endDate = item.intervalEnd,
                            accessEvent = reason?.name ?: translateRepository.translate("event_not_selected"),
                            color = reason?.color,
                            contour = contoursMap[item.timeTrackingContourId]?.name ?: "",
                            startEnd = TargUtils.formatRangeWithPlaceHolder(
                                item.intervalStart, if (item.lastOpenInterval) null else item.intervalEnd, "..."
                            ),
                            active = item.active,
                            lastOpen = item.lastOpenInterval,
                            onClick = {
                                selectedDate = item.intervalStart
                                selectedIntervalInfo = IntervalInfo().apply {
                                    this.id = item.id
                                    this.intervalType = item.intervalType
                                    this.reason = reason
                                    this.start = item.intervalStart
                                    this.end = item.intervalEnd
                                    this.active = item.active
                                    this.contour = contoursMap[item.timeTrackingContourId]
                                }
                            })
                    } ?: emptyList()
                    // sortedBy puts items with a null startDate first, because Kotlin compares
                    // null as the smallest value.
                    val intervals = (manualItems + workItems).sortedBy { it.startDate }
                    // A missing shiftDate falls back to the current instant, not to midnight, so
                    // such a day item carries the time of loading.
                    val dayOfWeek = interval.shiftDate?.atStartOfDayIn(TimeZone.currentSystemDefault())
                        ?: Clock.System.now()
                    // hasEvents is true only when the day has at least one manual or work item.
                    dayOfWeeks.add(DayOfWeekItem(date = dayOfWeek, hasEvents = intervals.isNotEmpty()))
                    // The range runs from the earliest start to the end of the item that starts
                    // last, or to "..." when that item is open. A day with no items gets an empty
                    // string. editAvailable gets the day start as both start and end.
                    CommonIntervalDayItem(date = dayOfWeek, intervalRange = if (intervals.isNotEmpty()) {
                        val firstItem = intervals.first()
                        val lastItem = intervals.last()
                        val end = if (lastItem.lastOpen) null else lastItem.endDate
                        TargUtils.formatRangeWithPlaceHolder(firstItem.startDate, end, "...")
                    } else "", intervals = intervals.sortedBy { it.startDate?.toEpochMilliseconds() }, editAvailable = editAvailable(
                        dayOfWeek
                    ), addIntervalClicked = {
                        selectedDate = interval.shiftDate?.atStartOfDayIn(TimeZone.currentSystemDefault())
                    })
                }

                // success is called inside the combine transform, so it runs before first()
                // returns.
                success(items ?: emptyList(), dayOfWeeks)
            }.first()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // Only this loader passes the Throwable to fail. Every other failure, whatever its
            // cause, is shown as a connection error; cancellation is passed on to the caller.
            fail(translateRepository.translate("connection_failed"), e)
            logService.log(e)
        } finally {
            // Runs after success or fail, and also when cancellation is rethrown.
            function()
        }
    }

    /**
     * Sends the id with a removal body holding the interval type, and waits for a single response.
     */
    suspend fun deleteInterval(
        intervalId: UUID,
        type: TimeTrackingIntervalType,
        fail: ((String) -> Unit),
        function: (() -> Unit),
        success: (() -> Unit)
    ) {
        try {
            intervalsAdministrativeApi.deleteInterval(
                intervalId, MobileTimeTrackingIntervalRemovalRequestViewModel(
                    type = type
                )
            ).first()
            success()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // Every failure other than cancellation, whatever its cause, is shown as a connection
            // error here.
            fail(translateRepository.translate("connection_failed"))
            logService.log(e)
        } finally {
            function()
        }
    }

    /**
     * Same callback pattern as deleteInterval: one response, then success, or connection_failed on
     * any failure.
     */
    suspend fun turnOnInterval(
        intervalId: UUID, fail: ((String) -> Unit), function: (() -> Unit), success: (() -> Unit)
    ) {
        try {
            intervalsAdministrativeApi.turnOnInterval(intervalId).first()
            success()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            fail(translateRepository.translate("connection_failed"))
            logService.log(e)
        } finally {
            function()
        }
    }

    suspend fun createManualInterval(
        interval: MobileTimeTrackingManualIntervalViewModel, fail: ((String) -> Unit), function: (() -> Unit), success: (() -> Unit)
    ) {
        try {
            intervalsAdministrativeApi.createManualInterval(interval).first()
            success()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // HTTP 422 becomes the overlap message; any other error, including network errors,
            // becomes connection_failed.
            if (e is ApiException && e.responseCode == 422) {
                fail(translateRepository.translate("interval_intersects__with_another"))
            } else {
                fail(translateRepository.translate("connection_failed"))
            }
            logService.log(e)
        } finally {
            function()
        }
    }

    /**
     * Identical to createManualInterval except for the endpoint called, including the 422
     * handling.
     */
    suspend fun updateManualInterval(
        interval: MobileTimeTrackingManualIntervalViewModel, fail: ((String) -> Unit), function: (() -> Unit), success: (() -> Unit)
    ) {
        try {
            intervalsAdministrativeApi.updateManualInterval(interval).first()
            success()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            if (e is ApiException && e.responseCode == 422) {
                fail(translateRepository.translate("interval_intersects__with_another"))
            } else {
                fail(translateRepository.translate("connection_failed"))
            }
            logService.log(e)
        } finally {
            function()
        }
    }

    /**
     * The future-write role allows any end. Without it, the end must be before now: an end ten
     * minutes ago passes, an end in an hour does not.
     */
    fun futureEditAvailable(intervalEnd: Instant?): Boolean {
        return securityService.checkRole(PermissionAccess.TIME_TRACKING_INTERVAL_FUTURE_WRITE) || TargUtils.isBefore(
            intervalEnd, Clock.System.now()
        )
    }

    fun pastEditAvailable(intervalStart: Instant?): Boolean {
        return if (securityService.checkRole(PermissionAccess.TIME_TRACKING_INTERVAL_PAST_WRITE)) true else {
            // Midnight at the start of yesterday in the system time zone. If today is Wednesday,
            // this is Tuesday 00:00 local.
            val date = Clock.System.todayIn(TimeZone.currentSystemDefault()).minus(1, DateTimeUnit.DAY)
                .atStartOfDayIn(TimeZone.currentSystemDefault())
            // Without the past-write role, a start exactly at that midnight or later passes. A
            // start late on Monday fails.
            TargUtils.isAfter(intervalStart, date) || TargUtils.isEqual(intervalStart, date)
        }
    }

    /**
     * Both checks must pass. By default end equals start, so a single instant is checked against
     * both rules.
     */
    fun editAvailable(start: Instant?, end: Instant? = start): Boolean {
        return futureEditAvailable(end) && pastEditAvailable(start)
    }

    /**
     * Unlike loadIntervals, the caller supplies the range, and the raw shifts go to success
     * without the limit of seven. Note that success comes before function here.
     */
    suspend fun loadMonthIntervals(
        dateRangeRequest: DateRangeRequest,
        fail: ((String) -> Unit),
        success: ((List<MobileTimeTrackingJoinedInterval>) -> Unit),
        function: (() -> Unit),
    ) {
        try {
            val flowJoinedIntervals = intervalsAdministrativeApi.getAllIntervals(
                MobileTimeTrackingIntervalRequest(
                    queryStart = dateRangeRequest.start.toLocalDateTime(TimeZone.currentSystemDefault()),
                    queryEnd = dateRangeRequest.end.toLocalDateTime(TimeZone.currentSystemDefault()),
                    employeeIds = setOf(selectService.selectedEmployee?.id)
                )
            )
            // Only the first emission and the first joined entry are read. A null list becomes an
            // empty list before success is called.
            flowJoinedIntervals.first().getOrNull(0)?.intervals?.sortedBy { it.shiftStart }.also {
                success(it ?: emptyList())
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            fail(translateRepository.translate("connection_failed"))
            logService.log(e)
        } finally {
            function()
        }
    }

    /**
     * Only the interval info is reset; selectedDate keeps its last value.
     */
    fun clear() {
        selectedIntervalInfo = null
    }
}
