/*
 * Loads an employee's per-day statistics for a selected period from the administration API and
 * turns them into rows for a days list, then builds a detail list for one chosen day.
 * loadStatistics reads the employee id and the start and end from the inherited selection, caches
 * the day summaries and contours, and emits day items. Each item's click handler records the
 * chosen date, working millis and item. loadStatisticsReport relies on that cache and that click,
 * so it only yields content after both. Results go out through callbacks rather than return
 * values.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.TimeRepresentation
import com.calvotor.lite.shared.model.dataholder.DayStatisticsReportDataHolder
import com.calvotor.lite.shared.model.dataholder.DaysStatisticsDataHolder
import com.calvotor.lite.shared.model.items.EmployeeReportDaysItem
import com.calvotor.lite.shared.model.items.ItemType
import com.calvotor.lite.shared.model.items.TypedListItem
import com.calvotor.lite.shared.network.api.administration.StatisticsAdministrativeApi
import com.calvotor.lite.shared.network.dto.administration.Contour
import com.calvotor.lite.shared.network.dto.administration.employeeReport.EmployeeDaySummary
import com.calvotor.lite.shared.network.dto.administration.employeeReport.EmployeeStatisticsRequest
import com.calvotor.lite.shared.network.dto.administration.employeeReport.EmployeeStatisticsResponse
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ICheckNetworkService
import com.calvotor.lite.shared.service.ILogService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class EmployeeReportService : SelectDataBaseService(), KoinComponent {
    private val checkNetworkService: ICheckNetworkService by inject()
    private val logService: ILogService by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val statisticsAdministrativeApi by inject<StatisticsAdministrativeApi>()

    /**
     * Keyed by the TargUtils.formatDay string of each shift date, so loadStatisticsReport looks
     * days up by an item's dayFormat; stays null until loadStatistics gets a response.
     */
    private var statistics: Map<String, EmployeeDaySummary>? = null
    private var contours: Map<UUID?, Contour>? = null

    /**
     * Set only by an item's itemClicked; while null, loadStatisticsReport calls goBack instead of
     * building anything.
     */
    internal var selectedShiftDay: EmployeeReportDaysItem? = null
    /**
     * Accounted millis of the clicked day, shown unchanged as the working-time header value in the
     * day report.
     */
    var selectedWorkingMillis: Long = 0

    var selectedDate: LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault())

    var range = ""

    val employeeName: String
        get() = selectedEmployeeName.orEmpty()

    private var statisticsResponse: EmployeeStatisticsResponse? = null

    suspend fun loadStatistics(
        fail: (String, Throwable?) -> Unit,
        finally: () -> Unit,
        success: (DaysStatisticsDataHolder) -> Unit,
        goBack: () -> Unit
    ) {
        // Cancellation is rethrown so coroutine cancellation still propagates; any other error
        // reaches fail with a translated message and is logged. The finally callback runs on every
        // exit, including the goBack and no-network returns.
        try {
            val employeeId = selectedEmployeeId
            val start = selectedStart
            val end = selectedEnd

            // A missing selection is treated as a navigation case (goBack), not as an error, so
            // fail is not called.
            if (employeeId == null || start == null || end == null) {
                goBack()
                return
            }

            if (!checkNetworkService.isNetworkAvailable()) {
                fail(translateRepository.translate("network_connection_is_required"), null)
                return
            }

            // Only the first emission of the returned flow is used.
            val response = statisticsAdministrativeApi.getStatistics(
                EmployeeStatisticsRequest(employeeId, start, end)
            ).first()
            statisticsResponse = response

            // associateBy keeps the last summary when two share the same formatted day.
            statistics = response.daySummaries?.associateBy { TargUtils.formatDay(it.shiftDate) }
            contours = response.contours?.associateBy { it.id }

            // Days that have at least one foul
            val accounted = response.daySummaries?.associate {
                // A null fouls list counts as no fouls; days absent from daySummaries default to
                // false where the map is read below.
                TargUtils.formatDay(it.shiftDate) to ((it.fouls?.size ?: 0) > 0)
            }

            var numberOfWorkingMinutes: Long = 0
            var countOfDays = 0
            // Sorting by shiftDate gives chronological rows; a null dayRecords list yields an
            // empty item list through orEmpty.
            val dayItems = response.dayRecords?.sortedBy { it.shiftDate }?.map { dayRecord ->
                val calendarAbbreviation = dayRecord.timeCalendarAbbreviation
                val shiftDate = dayRecord.shiftDate
                val dayFormat = TargUtils.formatDay(shiftDate)
                // inWholeMinutes truncates each day separately, e.g. 90_000 ms becomes 1 minute,
                // so the total is a sum of truncated minutes.
                val workingTime = dayRecord.accountedTimeMillis.toDuration(DurationUnit.MILLISECONDS).inWholeMinutes
                val workingTimeFormat = TargUtils.formatMinutesInHoursMinutes(workingTime)
                val isAccounted = accounted?.get(dayFormat) ?: false
                // True for any nonzero value; this flag later decides whether the day report shows
                // interval rows.
                val accountedTimeMillis = dayRecord.accountedTimeMillis != 0L
                numberOfWorkingMinutes += workingTime
                // Counts only days with nonzero accounted time, not every record, e.g. 5 records
                // with 2 zero days gives 3.
                if (dayRecord.accountedTimeMillis != 0L) countOfDays++

                val dayType = calendarAbbreviation.ifEmpty { translateRepository.translate(dayRecord.shiftType.toString()) }
                EmployeeReportDaysItem(
                    dayFormat = dayFormat,
                    dayType = dayType,
                    counting = workingTimeFormat,
                    fouls = isAccounted,
                    accounted = accountedTimeMillis,
                    itemClicked = {
                        selectedDate = shiftDate
                        selectedWorkingMillis = dayRecord.accountedTimeMillis
                        selectedShiftDay = it
                    }
                )
            }.orEmpty()

            success(
                DaysStatisticsDataHolder(
                    dayItems,
                    TargUtils.formatMinutesInHoursMinutes(numberOfWorkingMinutes),
                    formatDaysNoun(countOfDays)
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            fail(translateRepository.translate("connection_failed"), e)
            logService.log(e)
        } finally {
            finally()
        }
    }

    /**
     * Runs synchronously on cached state and needs no network.
     */
    fun loadStatisticsReport(
        statisticsLoaded: (dayStatistics: DayStatisticsReportDataHolder) -> Unit,
        goBack: () -> Unit
    ) {
        val daySummaries = statistics
        val shiftDay = selectedShiftDay
        if (daySummaries == null || shiftDay == null) {
            goBack()
            return
        }

        // Null when no summary exists for the clicked day; then both sections stay empty and an
        // empty item list is delivered.
        val dayStatistics = daySummaries[shiftDay.dayFormat]

        val intervalsItems = ArrayList<TypedListItem>()
        val foulsItems = ArrayList<TypedListItem>()
        // Interval rows are built only when the day was flagged as having accounted time in loadStatistics.
        // Otherwise this section stays empty and no working-time header is added.
        if (shiftDay.accounted && dayStatistics?.intervals != null) {
            dayStatistics.intervals?.map {
                TypedListItem(
                    key = it.startEndFormatted(),
                    value = contours?.get(it.contourId)?.name.orEmpty(),
                    type = ItemType.TWO_TEXT
                )
            }?.let {
                if (it.isNotEmpty()) {
                    intervalsItems.addAll(it)
                }
            }
        }

        // Sums only fouls that have both a start and an end, e.g. one 15-minute foul plus one
        // without an end gives 900_000 ms. Fouls without both times still get a row below.
        var foulIntervalsMillis: Long = 0
        dayStatistics?.fouls?.map {
            it.foulStart?.let { start ->
                it.foulEnd?.let { end ->
                    foulIntervalsMillis += (end - start).inWholeMilliseconds
                }
            }
            TypedListItem(
                key = it.formatFoulTime(),
                value = translateRepository.translate(it.foulType?.name.orEmpty()),
                type = ItemType.TWO_TEXT
            )
        }?.let {
            if (it.isNotEmpty()) {
                foulsItems.addAll(it)
            }
        }

        val dayType = shiftDay.dayType
        val itemsHolder = ArrayList<TypedListItem>()
        // Each section gets its header only when it has rows, and intervals always come before
        // fouls.
        if (intervalsItems.isNotEmpty()) {
            // The header shows the millis stored by the item's itemClicked, not a sum over the
            // intervals.
            itemsHolder.add(
                TypedListItem(
                    key = translateRepository.translate("working_time"),
                    value = TargUtils.formatMillisDurationTime(
                        selectedWorkingMillis,
                        TimeRepresentation.HOURS_AND_MINUTES_STRING
                    ),
                    type = ItemType.HEADER_SPREAD,
                    icon = "ic_clock_marker"
                )
            )
            itemsHolder.addAll(intervalsItems)
        }

        if (foulsItems.isNotEmpty()) {
            itemsHolder.add(
                TypedListItem(
                    key = translateRepository.translate("fouls"),
                    value = TargUtils.formatMillisDurationTime(
                        foulIntervalsMillis,
                        TimeRepresentation.HOURS_AND_MINUTES_STRING
                    ),
                    type = ItemType.HEADER_SPREAD,
                    icon = "ic_clock_marker"
                )
            )
            itemsHolder.addAll(foulsItems)
        }

        statisticsLoaded(
            DayStatisticsReportDataHolder(
                dayType = dayType,
                items = itemsHolder
            )
        )
    }

    /**
     * Picks a translation key for the noun form from the last two digits: 1 and 21 give "day", 3
     * and 24 give "days_2_3_4", 11 to 19 give "days" because the tens digit is 1, and 0 or 5 give
     * "days". The number itself is prefixed unchanged.
     */
    private fun formatDaysNoun(num: Int): String {
        val mod10 = num % 10
        val translateKey = when {
            num % 100 / 10 == 1 -> "days"
            mod10 == 1 -> "day"
            mod10 in 2..4 -> "days_2_3_4"
            else -> "days"
        }
        return "$num ${translateRepository.translate(translateKey)}"
    }

}
