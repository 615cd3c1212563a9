/*
 * Fetches the data for an administration overview from several network APIs: summary counters,
 * employees at work, fouls, access errors, birthday filters, calendar events, all fouls and one
 * photo foul. Every load method follows one shape: check the network, request one or more flows,
 * take the first value (combined when there are several), then hand the result to success. With no
 * network it calls fail with a translated message and a null throwable, any thrown error becomes
 * fail with "connection_failed" plus a log entry, and function runs last in every path.
 * loadOverview fills the shared event and birthday lists, and loadSelectedPhotoFoul needs
 * selectedFoul set beforehand.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.administration.AdministrationOverview
import com.calvotor.lite.shared.model.dataholder.AtWorkDataHolder
import com.calvotor.lite.shared.model.dataholder.BirthdaysDataHolder
import com.calvotor.lite.shared.model.dataholder.FoulsDataHolder
import com.calvotor.lite.shared.model.items.CalendarEventItem
import com.calvotor.lite.shared.model.items.EmployeeInfoItem
import com.calvotor.lite.shared.model.items.ItemType
import com.calvotor.lite.shared.model.items.TypedListItem
import com.calvotor.lite.shared.network.api.administration.EmployeeAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.FoulsAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.FoulsApi
import com.calvotor.lite.shared.network.api.administration.OverviewAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.PositionsAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.TimeCalendarEventAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.TimeScheduleEventsAdministrativeApi
import com.calvotor.lite.shared.network.dto.EarlyLeaveRequest
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.administration.AccessFoul
import com.calvotor.lite.shared.network.dto.administration.FoulsRequest
import com.calvotor.lite.shared.network.dto.administration.SummaryRequest
import com.calvotor.lite.shared.network.dto.administration.employeeReport.FoulType
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEvent
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEventRequest
import com.calvotor.lite.shared.network.dto.administration.timeScheduleEvent.TimeScheduleEventAdministrativeRequest
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleLunch
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ICheckNetworkService
import com.calvotor.lite.shared.service.ILogService

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Dependencies come from Koin through `by inject()`, which resolves each one lazily on first
 * access rather than when the service is constructed.
 */
class AdministrationOverviewService : KoinComponent {
    private val timeCalendarEventAdministrativeApi: TimeCalendarEventAdministrativeApi by inject()
    private val employeeAdministrativeApi: EmployeeAdministrativeApi by inject()
    private val overviewAdministrativeApi: OverviewAdministrativeApi by inject()
    private val positionsAdministrativeApi: PositionsAdministrativeApi by inject()
    private val foulsApi: FoulsApi by inject()
    private val foulsAdministrativeApi: FoulsAdministrativeApi by inject()
    private val timeScheduleEventsAdministrativeApi: TimeScheduleEventsAdministrativeApi by inject()
    internal val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()
    private val checkNetworkService: ICheckNetworkService by inject()

    /**
     * Replaced on every loadOverview run that reaches the network: it becomes null when
     * loadCalendarEvents is false. It stays unchanged when the network is down or an error is
     * thrown before the assignment.
     */
    var currentEvents: List<TimeCalendarEvent>? = null

    /**
     * fail gets a translated message and the cause, or null when offline. function runs after
     * success or fail. date defaults to now and picks the day for the event window and the
     * birthday match.
     */
    suspend fun loadOverview(
        loadCalendarEvents: Boolean,
        loadBirthdays: Boolean,
        fail: (String, Throwable?) -> Unit,
        function: () -> Unit,
        date: Instant = Clock.System.now(),
        success: (AdministrationOverview) -> Unit
    ) {
        try {
            // Local midnight of date in the system zone; for example, an instant at 15:30 local
            // time maps to 00:00 of that same local day. It is used only for the calendar event
            // window.
            val todayDate = date.toLocalDateTime(TimeZone.currentSystemDefault()).date.atStartOfDayIn(TimeZone.currentSystemDefault())
            if (checkNetworkService.isNetworkAvailable()) {
                // The window runs from local midnight to the next local midnight minus one second,
                // e.g. 00:00:00 to 23:59:59, so the next midnight is excluded.
                val calendarEvents = if (loadCalendarEvents) timeCalendarEventAdministrativeApi.getTimeCalendarEvents(
                    TimeCalendarEventRequest(
                        startDateTime = todayDate,
                        endDateTime = todayDate.plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault()).minus(1, DateTimeUnit.SECOND)
                    )
                ) else null
                // The server date is the local date of date, the day the matching below reads.
                val employeesBirthdays =
                    if (loadBirthdays) employeeAdministrativeApi.getEmployeesBirthdays(since = TargUtils.formatServerLocalDate(date.toLocalDateTime(TimeZone.currentSystemDefault())))
                    else null

                // Requested unconditionally and with the raw instant, not with local midnight.
                val summaryResultFlow = overviewAdministrativeApi.getSummary(
                    SummaryRequest(
                        dateTime = date
                    )
                )

                // Each first() suspends until its flow emits once, so the three results are
                // awaited one after another in this order. An empty flow makes first() throw
                // NoSuchElementException, which ends in the catch below after currentEvents may
                // already have been replaced.
                currentEvents = calendarEvents?.first()
                val birthdays = employeesBirthdays?.first()
                val summaryResult = summaryResultFlow.first()
                // The two filters use the same predicate with opposite results, so each fetched
                // employee lands in exactly one of the two lists. Both lists become null when
                // birthdays were not requested.
                todayBirthDayEmployees = birthdays?.filter { it.checkIfBirthdayMatchWithDate(date) }
                upcomingBirthDayEmployees = birthdays?.filter { !it.checkIfBirthdayMatchWithDate(date) }

                // These counters overwrite whatever the summary carried. Each one is null when its
                // data was not loaded, not zero.
                summaryResult.todayBirthDayEmployeesCounter = todayBirthDayEmployees?.size
                summaryResult.upcomingBirthDayEmployeesCounter = upcomingBirthDayEmployees?.size
                summaryResult.calendarEventsCounter = currentEvents?.size
                summaryResult.eventFieldDescription = translateRepository.translate("report_total")

                // Reached only after all three awaits succeed and the counters are set. An
                // exception thrown inside success is also caught below and reported as a
                // connection failure.
                success.invoke(summaryResult)
            } else {
                fail(
                    translateRepository.translate("network_connection_is_required"),
                    null
                )
            }
        } catch (th: Throwable) {
            // fail runs before the log call, so an exception thrown by fail skips logging,
            // although function still runs.
            fail.invoke(
                translateRepository.translate("connection_failed"), th
            )
            logService.log(th)
        } finally {
            // Runs on every path: after success, after either fail call, and after an exception
            // escapes fail.
            function()
        }
    }

    var currentDate: Instant = Clock.System.now()

    suspend fun loadWorkData(
        fail: (String, Throwable?) -> Unit,
        function: () -> Unit,
        date: Instant = Clock.System.now(),
        success: (AtWorkDataHolder) -> Unit
    ) {
        try {
            if (checkNetworkService.isNetworkAvailable()) {
                val employeesAtWorkFlow = overviewAdministrativeApi.getEmployeesAtWork(
                    SummaryRequest(
                        dateTime = date
                    )
                )

                // Unlike the at-work request, this one sends only the local calendar date of the
                // instant, formatted by TargUtils.
                val employeesNoShiftFlow = overviewAdministrativeApi.getNoShiftsEmployees(
                    date = TargUtils.formatServerLocalDate(date.toLocalDateTime(TimeZone.currentSystemDefault()))
                )

                // combine emits only once both flows have produced a value, and first() then stops
                // collecting. success is not called here directly; it goes to the four-argument
                // loadWorkData together with both results and this service.
                employeesAtWorkFlow.combine(employeesNoShiftFlow) { atWork, noShift -> loadWorkData(atWork, noShift, success, this@AdministrationOverviewService) }.first()
            } else {
                fail(
                    translateRepository.translate("network_connection_is_required"), null
                )
            }
        } catch (th: Throwable) {
            fail.invoke(
                translateRepository.translate("connection_failed"), th
            )
            logService.log(th)
        } finally {
            function()
        }
    }

    suspend fun loadFouls(
        fail: (String, Throwable?) -> Unit,
        function: () -> Unit,
        date: Instant = Clock.System.now(),
        success: (FoulsDataHolder) -> Unit
    ) {
        try {
            if (checkNetworkService.isNetworkAvailable()) {
                // All three foul kinds are asked for the same instant. Early leaves use their own
                // EarlyLeaveRequest type.
                val absentFoulsFlow = overviewAdministrativeApi.getFoulsAbsent(SummaryRequest(dateTime = date))
                val lateComeFoulsFlow = overviewAdministrativeApi.getFoulsLateCome(SummaryRequest(dateTime = date))
                val earlyLeaveFoulsFlow = overviewAdministrativeApi.getFoulsEarlyLeave(EarlyLeaveRequest(dateTime = date))

                // The first triple of results is handed, with success, to the four-argument
                // loadFouls overload; later emissions are ignored.
                combine(absentFoulsFlow, lateComeFoulsFlow, earlyLeaveFoulsFlow) { absent, lateCome, earlyLeave -> loadFouls(absent, lateCome, earlyLeave, success) }.first()
            } else {
                fail(
                    translateRepository.translate("network_connection_is_required"), null
                )
            }
        } catch (th: Throwable) {
            fail.invoke(
                translateRepository.translate("connection_failed"), th
            )
            logService.log(th)
        } finally {
            function()
        }
    }

    /**
     * date comes first here, unlike the other load methods, so callers that pass arguments by
     * position must follow this order. onFoulClicked is passed on untouched to AccessErrorsLoader.
     */
    suspend fun loadAccessErrors(
        date: Instant = Clock.System.now(),
        fail: (String, Throwable?) -> Unit,
        onFoulClicked: (FoulType) -> Unit,
        function: () -> Unit,
        success: (List<EmployeeInfoItem>) -> Unit
    ) {
        try {
            if (checkNetworkService.isNetworkAvailable()) {
                val photoFoulsFlow = foulsApi.getFoulsPhoto(SummaryRequest(dateTime = date))
                val gpsFoulsFlow = foulsApi.getFoulsGps(SummaryRequest(dateTime = date))
                val alcoholFoulsFlow = foulsApi.getFoulsAlcohol(SummaryRequest(dateTime = date))

                // A new AccessErrorsLoader is built for the combined emission and invoked with the
                // photo, GPS and alcohol lists. Because of first(), this happens once per call.
                combine(photoFoulsFlow, gpsFoulsFlow, alcoholFoulsFlow) { photo, gps, alcohol -> AccessErrorsLoader(success, this@AdministrationOverviewService, onFoulClicked)(photo, gps, alcohol) }.first()
            } else {
                fail(
                    translateRepository.translate("network_connection_is_required"), null
                )
            }
        } catch (th: Throwable) {
            fail.invoke(
                translateRepository.translate("connection_failed"), th
            )
            logService.log(th)
        } finally {
            function()
        }
    }

    /**
     * Written only by loadOverview, from the birthday list it fetched. They stay null until a run
     * that requested birthdays reaches its filtering step.
     */
    var todayBirthDayEmployees: List<Employee>? = null
    var upcomingBirthDayEmployees: List<Employee>? = null

    /**
     * Fetches positions and groups and gives the first pair, with success, to loadBirthdays; no
     * birthday request is made here.
     */
    suspend fun loadDataForBirthdays(
        fail: (String, Throwable?) -> Unit,
        function: () -> Unit,
        success: (BirthdaysDataHolder) -> Unit
    ) {
        try {
            if (checkNetworkService.isNetworkAvailable()) {
                val positionsFlow = positionsAdministrativeApi.getPositions()
                val groupsFlow = employeeAdministrativeApi.getGroups()

                positionsFlow.combine(groupsFlow) { positions, groups -> loadBirthdays(positions, groups, success) }.first()
            } else {
                fail(
                    translateRepository.translate("network_connection_is_required"), null
                )
            }
        } catch (th: Throwable) {
            fail.invoke(
                translateRepository.translate("connection_failed"), th
            )
            logService.log(th)
        } finally {
            function()
        }
    }

    suspend fun loadDataForCalendarEvents(
        fail: (String, Throwable?) -> Unit,
        function: () -> Unit,
        success: (List<CalendarEventItem>) -> Unit
    ) {
        try {
            if (checkNetworkService.isNetworkAvailable()) {
                val eventTypesFlow = timeCalendarEventAdministrativeApi.getTimeCalendarEventTypes()
                val employeesFlow = employeeAdministrativeApi.getEmployees()

                // A null list of event types becomes empty before it is passed on, and the wrapper
                // turns a null result into an empty list, so success never receives null from this
                // path.
                eventTypesFlow.combine(employeesFlow) { eventTypes, employees -> loadCalendarEvents(eventTypes.orEmpty(), employees) { success(it.orEmpty()) } }.first()
            } else {
                fail(
                    translateRepository.translate("network_connection_is_required"), null
                )
            }
        } catch (th: Throwable) {
            fail.invoke(
                translateRepository.translate("connection_failed"), th
            )
            logService.log(th)
        } finally {
            function()
        }
    }

    /**
     * Sums end minus start in milliseconds over all lunches; a null or empty list gives 0. A
     * missing bound counts as epoch millisecond 0. Example: a lunch from 12:00 to 12:45 on the
     * same day adds 2,700,000.
     */
    internal fun calculateLunchDuration(lunches: List<TimeScheduleLunch>?): Long {
        return lunches?.sumOf { (it.intervalEnd?.toEpochMilliseconds() ?: 0L) - (it.intervalStart?.toEpochMilliseconds() ?: 0L) } ?: 0L
    }

    suspend fun loadAllFouls(
        fail: (String, Throwable?) -> Unit,
        function: () -> Unit,
        foulsRequest: FoulsRequest,
        success: (List<TypedListItem>) -> Unit
    ) {
        try {
            if (checkNetworkService.isNetworkAvailable()) {
                // The schedule events cover the same interval and employees as the fouls request,
                // so the two results describe one period.
                val timeScheduleEventsFlow = timeScheduleEventsAdministrativeApi.getTimeScheduleEvents(
                    TimeScheduleEventAdministrativeRequest(
                        start = foulsRequest.intervalStart,
                        end = foulsRequest.intervalEnd,
                        employeesIds = foulsRequest.employeeIds
                    )
                )
                val foulsFlow = foulsAdministrativeApi.getAllFouls(foulsRequest)

                // Both results go to a freshly built AllFoulsLoader, which receives success and
                // this service; only the first combined pair is used.
                timeScheduleEventsFlow.combine(foulsFlow) { events, fouls -> AllFoulsLoader(success, this@AdministrationOverviewService)(events, fouls) }.first()
            } else {
                fail(
                    translateRepository.translate("network_connection_is_required"), null
                )
            }
        } catch (th: Throwable) {
            fail.invoke(
                translateRepository.translate("connection_failed"), th
            )
            logService.log(th)
        } finally {
            function()
        }
    }

    /**
     * Must be set before loadSelectedPhotoFoul. Otherwise that method throws "Foul not selected",
     * which its catch reports as "connection_failed".
     */
    var selectedFoul: AccessFoul? = null
    /**
     * Shown in the employee row of the photo foul details; null there becomes an empty string.
     */
    var selectedFoulEmployeeName: String? = null

    suspend fun loadSelectedPhotoFoul(
        success: (EmployeePhotoFoulShowData) -> Unit,
        fail: (String, Throwable?) -> Unit,
        function: () -> Unit
    ) {
        try {
            if (checkNetworkService.isNetworkAvailable()) {
                // Copied into a local value so the combine lambda below keeps this foul even if
                // the property is changed while the photos load.
                val selectedFoul = this.selectedFoul ?: throw RuntimeException("Foul not selected")
                // An error from the employee photo flow goes to emitNullPhoto inside the flow's
                // catch operator instead of failing at once. The access event photo flow has no
                // such handler, so its errors reach the outer catch.
                val photoFlow = foulsApi.getEmployeePhoto(selectedFoul.employeeId).catch<ByteArray?> { emitNullPhoto(it) }
                val accessEventPhotoFlow = foulsApi.getAccessEventPhoto(selectedFoul.eventId)

                // Builds five rows: an info header, date, failure reason, employee name, and a
                // photos header that the two images are expected to follow.
                photoFlow.combine(accessEventPhotoFlow) { photoBytes, accessEventPhotoBytes ->

                    val listInfoTitle = listOf(
                        TypedListItem(
                            key = translateRepository.translate("common_info"),
                            type = ItemType.HEADER
                        ),
                        TypedListItem(
                            key = translateRepository.translate("date"),
                            value = selectedFoul.foulDateTimeFormatted(),
                            type = ItemType.TWO_TEXT_BLACK
                        ),
                        TypedListItem(
                            key = translateRepository.translate("fail"),
                            value = translateRepository.translate("FOUL_PHOTO_VERIFICATION_FAILED"),
                            type = ItemType.TWO_TEXT_BLACK
                        ),
                        TypedListItem(
                            key = translateRepository.translate("employee"),
                            value = selectedFoulEmployeeName ?: "",
                            type = ItemType.TWO_TEXT_BLACK
                        ),
                        TypedListItem(
                            key = translateRepository.translate("photos"),
                            type = ItemType.HEADER
                        )
                    )

                    // Called once, because first() stops collecting after the first combined
                    // value. Either photo may be null.
                    success(EmployeePhotoFoulShowData(listInfoTitle, photoBytes, accessEventPhotoBytes))
                }.first()
            } else {
                fail(
                    translateRepository.translate("network_connection_is_required"), null
                )
            }
        } catch (th: Throwable) {
            fail.invoke(
                translateRepository.translate("connection_failed"), th
            )
            logService.log(th)
        } finally {
            function()
        }
    }

    // Holder for the photo foul details screen
    class EmployeePhotoFoulShowData(
        val infoList: List<TypedListItem>,
        val employeePhoto: ByteArray?,
        val accessEventPhoto: ByteArray?
    )
}
