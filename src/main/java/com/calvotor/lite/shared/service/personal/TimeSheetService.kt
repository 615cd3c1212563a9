/*
 * Loads a date range of personal timesheet days and reports the result through callbacks. The days
 * become list view models plus worked-hour and salary totals. Each view model's click callback
 * stores its day in selectedItem, the only state shared between the two methods. loadSelected
 * reads that day and builds a detail list of working intervals and fouls, each under a header with
 * its total. load must have run and an item must have been selected before loadSelected is called.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.common.TargUtils.formatMillisDurationTime
import com.calvotor.lite.shared.common.TargUtils.formatWithDayOfWeekAndMonth
import com.calvotor.lite.shared.model.TimeRepresentation
import com.calvotor.lite.shared.model.dataholder.TimeSheetDataHolder
import com.calvotor.lite.shared.model.items.ItemType
import com.calvotor.lite.shared.model.items.TypedListItem
import com.calvotor.lite.shared.network.api.personal.TimeSheetPersonalApi
import com.calvotor.lite.shared.network.dto.RangeRequest
import com.calvotor.lite.shared.network.dto.personal.TimeSheetResponse
import com.calvotor.lite.shared.repository.ITranslateRepository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimeSheetService : KoinComponent {
    private val translateRepository: ITranslateRepository by inject()
    private val timeSheetPersonalApi: TimeSheetPersonalApi by inject()
    /**
     * Written by the click callbacks created in load and read by loadSelected, which throws while
     * this is still null.
     */
    private var selectedItem: TimeSheetResponse? = null

    suspend fun load(
        rangeRequest: RangeRequest,
        fail: (errorMessage: String, throwable: Throwable) -> Unit,
        finish: () -> Unit,
        success: (result: TimeSheetDataHolder?) -> Unit
    ) {
        try {
            // Only the first emission of the API flow is used.
            val resultList = timeSheetPersonalApi.getTimeSheet(rangeRequest).first()
            if (resultList.isEmpty()) {
                success(null)
            } else {
                // The holder is only built when at least one day carries data
                val validDays = resultList.firstOrNull {
                    // A day counts as carrying data if it has non-zero worked time, a non-empty
                    // calendar name or a non-empty abbreviation. If no day qualifies, success
                    // receives null, just as it does for an empty response.
                    it.totalWorkedMillis != 0L || !it.timeCalendarName.isNullOrEmpty() || it.timeCalendarAbbreviation.isNotEmpty()
                }
                val dataHolder = validDays?.let {
                    val viewModels = resultList.map { timeSheetResponse ->
                        timeSheetResponse.toTimeSheetItemViewModel {
                            selectedItem = timeSheetResponse
                        }
                    }
                    var sum = 0L
                    // The month total is the sum of every day's worked milliseconds. For example,
                    // days of 3,600,000 and 1,800,000 give 5,400,000, which is then formatted as
                    // hours and minutes.
                    resultList.forEach { sum += it.totalWorkedMillis }
                    val totalMonthHours = TargUtils.formatMillisDurationTime(sum, TimeRepresentation.HOURS_AND_MINUTES_STRING)

                    var totalSalary = ""
                    try {
                        // A missing salary counts as 0.0, and the currency comes from the first
                        // day that has one. firstNotNullOf throws NoSuchElementException when no
                        // day has a currency, which leaves totalSalary empty.
                        totalSalary = TargUtils.formatSalary(
                            resultList.sumOf { it.actualPaymentSalary ?: 0.0 },
                            resultList.firstNotNullOf { it.currency }
                        )
                    } catch (_: NoSuchElementException) {
                        // No currency field available
                    }

                    TimeSheetDataHolder(viewModels, totalMonthHours, totalSalary)
                }

                success(dataHolder)
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation from being reported through fail as a
            // connection error.
            throw e
        } catch (t: Throwable) {
            fail(translateRepository.translate("connection_failed"), t)
        } finally {
            // finish runs exactly once, after success, fail or cancellation.
            finish()
        }
    }

    fun loadSelected(loaded: (date: String, items: List<TypedListItem>) -> Unit) {
        // The caller must have selected a day through a view model click before calling this.
        val selectedDay = selectedItem ?: throw RuntimeException("Date should be selected")

        var foulsTime = 0L
        val foulsTimeSheet: List<TypedListItem> = selectedDay.fouls?.map { foulItem ->
            if (foulItem.foulStart != null && foulItem.foulEnd != null) {
                // Only fouls with both a start and an end add to foulsTime. A foul missing either
                // end still gets a row but adds no duration.
                foulsTime += (foulItem.foulEnd!! - foulItem.foulStart!!).inWholeMilliseconds
            }
            TypedListItem(
                key = foulItem.formatFoulTime(),
                value = translateRepository.translate(foulItem.foulType?.name ?: ""),
                type = ItemType.TWO_TEXT
            )
        }.let { if (it.isNullOrEmpty()) listOf() else it }

        val workingTimeScheduleList: List<TypedListItem> = selectedDay.intervals?.map { item ->
            TypedListItem(
                key = item.startEndFormatted(),
                value = item.contourName ?: "",
                type = ItemType.TWO_TEXT
            )
        }.let { if (it.isNullOrEmpty()) listOf() else it }


        // Each non-empty section gets a HEADER_SPREAD row with its translated title and total,
        // followed by its rows. Working time comes before fouls, and an empty section is left out
        // entirely.
        val listItems = buildList {
            if (workingTimeScheduleList.isNotEmpty()) {
                with(translateRepository) {
                    // The header shows the day's totalWorkedMillis, not a sum over the interval
                    // rows.
                    val workedToday = translate("working_time") to TargUtils.formatMillisDurationTime(selectedDay.totalWorkedMillis,
                        TimeRepresentation.HOURS_AND_MINUTES_STRING
                    )
                    TypedListItem(
                        key = workedToday.first,
                        value = workedToday.second,
                        type = ItemType.HEADER_SPREAD,
                        icon = "ic_clock_marker"
                    )
                }.let {
                    add(it)
                }
                addAll(workingTimeScheduleList)
            }

            if (foulsTimeSheet.isNotEmpty()) {
                with(translateRepository) {
                    // The fouls header shows foulsTime as accumulated while the foul rows were
                    // mapped above.
                    val fouls = translate("fouls") to TargUtils.formatMillisDurationTime(foulsTime,
                        TimeRepresentation.HOURS_AND_MINUTES_STRING
                    )
                    TypedListItem(
                        key = fouls.first,
                        value = fouls.second,
                        type = ItemType.HEADER_SPREAD,
                        icon = "ic_clock_marker"
                    )
                }.let {
                    add(it)
                }
                addAll(foulsTimeSheet)
            }
        }
        // The list passed here may be empty when the day has neither intervals nor fouls.
        loaded(selectedDay.shiftDate.formatWithDayOfWeekAndMonth(), listItems)
    }
}
