/*
 * Flattens each emitted list of day entries into the ordered rows of a schedule list and forwards
 * the rows, together with the original list, to the downstream collector. Rows are built one day
 * at a time and appended in input order, so the row list keeps the days' order. An empty input
 * emits an empty row list paired with the empty input.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.R
import com.calvotor.lite.shared.model.items.TimeScheduleItem
import com.calvotor.lite.view.timeschedule.TimeSchedulePersonalFragment.ItemType.EMPTY
import com.calvotor.lite.view.timeschedule.TimeSchedulePersonalFragment.ItemType.GROUP_IMG
import com.calvotor.lite.view.timeschedule.TimeSchedulePersonalFragment.ItemType.HEADER
import com.calvotor.lite.view.timeschedule.TimeSchedulePersonalFragment.ItemType.ITEM
import com.calvotor.lite.view.timeschedule.TimeSchedulePersonalFragment.ItemType.SUB_HEADER
import com.calvotor.lite.view.timeschedule.TimeSchedulePersonalFragment.ListItem
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

class TimeSchedulePersonalMappedCollector<T>(
    private val collector: FlowCollector<Pair<List<ListItem>, List<TimeScheduleItem>>>,
    private val fragment: TimeSchedulePersonalFragment
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // The cast is unchecked, so upstream must emit List<TimeScheduleItem>.
        val timeSchedulePositionsAndDates = value as List<TimeScheduleItem>

        val timeScheduleListItemsAndDates = ArrayList<ListItem>()

        timeSchedulePositionsAndDates.forEach { timeSchedulePositionAndDate ->
            val items = arrayListOf<ListItem>().apply {
                add(
                    ListItem(
                        HEADER,
                        dayItem = timeSchedulePositionAndDate,
                        position = timeSchedulePositionAndDate.position
                    )
                )

                // A placeholder row stands in when the day has no schedules of its own, and
                // open-shift rows may still follow it.
                if (timeSchedulePositionAndDate.schedules.isEmpty()) {
                    add(ListItem(EMPTY))
                }

                addAll(
                    timeSchedulePositionAndDate.schedules.map { timeScheduleItem ->
                        ListItem(ITEM, dayItem = timeSchedulePositionAndDate, item = timeScheduleItem)
                    }
                )

                if (timeSchedulePositionAndDate.openShifts.isNotEmpty()) {
                    // The section title is read through the fragment's resources, so the fragment
                    // must be attached when any day has open shifts. Locale.ROOT keeps the
                    // uppercasing independent of the device locale.
                    add(ListItem(SUB_HEADER, subHeader = fragment.getString(R.string.open_shifts).uppercase(Locale.ROOT)))
                }

                addAll(
                    timeSchedulePositionAndDate.openShifts.flatMap { timeScheduleItem ->
                        mutableListOf<ListItem>().apply {
                            // Open-shift rows carry no dayItem, unlike the day's own schedule
                            // rows, and a group shift adds an image row. For example, a day with
                            // two schedules and one group open shift gives HEADER, ITEM, ITEM,
                            // SUB_HEADER, ITEM, GROUP_IMG.
                            add(ListItem(ITEM, item = timeScheduleItem))

                            if (timeScheduleItem.isGroup) {
                                add(ListItem(GROUP_IMG))
                            }
                        }
                    }
                )
            }

            timeScheduleListItemsAndDates.addAll(items)
        }

        collector.emit(Pair(timeScheduleListItemsAndDates, timeSchedulePositionsAndDates))
    }
}
