/*
 * Builds a display list of time-control fouls and passes the finished list to the success callback
 * in one call. There is one header per employee, sorted by full name. Under each header, every day
 * gets a date line followed by one row per foul showing its time, its duration and its translated
 * foul type. Saved schedule events supply lunch timelines, so that absence durations can leave
 * lunch breaks out.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.items.ItemType
import com.calvotor.lite.shared.model.items.TypedListItem
import com.calvotor.lite.shared.network.dto.administration.FoulsResponse
import com.calvotor.lite.shared.network.dto.administration.MobileAnyFoul
import com.calvotor.lite.shared.network.dto.administration.TimeControlFoulType
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

internal class AllFoulsLoader(
    private val success: (List<TypedListItem>) -> Unit,
    private val service: AdministrationOverviewService,
) {
    suspend operator fun invoke(
        savedTimeEvents: List<TimeScheduleEvent>,
        fouls: FoulsResponse,
    ) {
        val savedTimeEventsById = savedTimeEvents.associateBy(TimeScheduleEvent::id)
        // Fouls whose employeeId matches no entry in fouls.employees are never shown.
        val groupedFouls = fouls.fouls.groupBy(MobileAnyFoul::employeeId)
        val items =
            fouls.employees.sortedBy { it.fullName() }.flatMap { employee ->
                val result = mutableListOf<TypedListItem>()
                // Every employee gets a header, even one with no fouls, because a missing group
                // falls back to an empty list.
                result +=
                    TypedListItem(
                        employee.fullName(),
                        type = ItemType.HEADER,
                    )
                // Fouls are sorted by foulTime but bucketed by the date of foulStart, falling back
                // to foulTime and then to the current instant. Day groups appear in the order in
                // which their first foul occurs in that sort.
                result.addAll(
                    groupedFouls[employee.id]?.sortedBy(MobileAnyFoul::foulTime)?.groupBy { foul ->
                        val foulTime =
                            foul.foulStart
                                ?: foul.foulTime
                                ?: Clock.System.now()
                        val localDateTime =
                            foulTime.toLocalDateTime(TimeZone.currentSystemDefault())

                        localDateTime.date
                    }?.flatMap { (date, dayFouls) ->
                        val dayItems = mutableListOf<TypedListItem>()
                        dayItems +=
                            TypedListItem(
                                TargUtils.formatDay(date),
                                type = ItemType.TEXT_WITHOUT_BOTTOM_PADDING,
                            )

                        dayItems.addAll(
                            dayFouls.map { foul ->
                                val savedTimeEvent = savedTimeEventsById[foul.timeScheduleEventId]
                                // This is null when no saved event matches the foul's
                                // timeScheduleEventId, and calculateLunchDuration then receives
                                // null.
                                val timelineForDate =
                                    savedTimeEvent?.let { event ->
                                        event.getLunchesForDate(
                                            foul.foulStart?.toLocalDateTime(TimeZone.currentSystemDefault()),
                                        )
                                    }
                                val foulStartTime =
                                    TargUtils.formatHoursMinutes(foul.foulTime?.toLocalDateTime(TimeZone.currentSystemDefault()))
                                // For NO_COME with both bounds set, the duration is end minus
                                // start, less lunch. For example, 09:00 to 13:00 is 14,400,000 ms;
                                // with a one-hour lunch of 3,600,000 ms, the shown value is
                                // 10,800,000 ms.
                                val foulDuration =
                                    if (foul.foulType == TimeControlFoulType.NO_COME && foul.foulEnd != null && foul.foulStart != null) {
                                        val foulDuration =
                                            (foul.foulEnd!! - foul.foulStart!!).inWholeMilliseconds
                                        // Lunch breaks scheduled within the absence are not counted
                                        val lunchDuration =
                                            service.calculateLunchDuration(timelineForDate)

                                        TargUtils.formatMillisDurationTime(foulDuration - lunchDuration)
                                    } else {
                                        // Other foul types, and fouls missing either bound, use
                                        // the plain start/end formatting.
                                        TargUtils.formatDurationIfEmpty(foul.foulStart, foul.foulEnd)
                                    }

                                // The first text reads as the start time with the duration in
                                // parentheses, and the second text is the translated foul type
                                // name.
                                TypedListItem(
                                    "$foulStartTime ($foulDuration)",
                                    service.translateRepository.translate(foul.foulType?.name ?: ""),
                                    ItemType.TWO_TEXT,
                                )
                            },
                        )

                        dayItems
                    } ?: emptyList(),
                )
                result
            }
        success(items)
    }
}
