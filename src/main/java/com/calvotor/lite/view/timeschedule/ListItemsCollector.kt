/*
 * Converts each emitted list of schedule days into one flat list of typed rows and passes it
 * downstream paired with the original days. Each day's rows keep a fixed order: header, the
 * open-shift section, the assigned-shift section, a divider, then the add row. A sub-header is
 * added only when its section has entries. The row list is rebuilt on every emission, so nothing
 * carries over between emissions.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.R
import com.calvotor.lite.shared.model.items.TimeScheduleItem
import com.calvotor.lite.view.timeschedule.TimeScheduleAdministrativeFragment.ItemType
import com.calvotor.lite.view.timeschedule.TimeScheduleAdministrativeFragment.ListItem
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

// Turns each schedule day into its header, shift sections, divider and "add" row.
public class ListItemsCollector(
    private val collector: FlowCollector<Pair<List<ListItem>, List<TimeScheduleItem>>>,
    private val fragment: TimeScheduleAdministrativeFragment
) : FlowCollector<List<TimeScheduleItem>> {
    /**
     * Example: a day with one group open shift and no schedules gives HEADER, SUB_HEADER, ITEM,
     * GROUP_IMG, DIVIDER, ADD. A day with no shifts gives only HEADER, ADD. An empty input emits
     * an empty row list paired with the empty input.
     */
    override suspend fun emit(value: List<TimeScheduleItem>) {
        val list: MutableList<ListItem> = ArrayList<ListItem>()
        for (scheduleItem in value) {
            val items: ArrayList<ListItem> = arrayListOf(
                ListItem(
                    type = ItemType.HEADER,
                    dayItem = scheduleItem,
                    position = scheduleItem.position
                )
            )
            if (scheduleItem.openShifts.isNotEmpty()) {
                // The title is read through the fragment on each emission, so the fragment must be
                // attached to a context. Locale.ROOT keeps the uppercasing independent of the
                // device locale.
                val openShiftsTitle: String =
                    fragment.getString(R.string.open_shifts).uppercase(Locale.ROOT)
                items.add(
                    ListItem(
                        type = ItemType.SUB_HEADER,
                        subHeader = openShiftsTitle
                    )
                )
            }
            val openShiftItems: MutableList<ListItem> = ArrayList<ListItem>()
            for (openShift in scheduleItem.openShifts) {
                val shiftItems: MutableList<ListItem> = mutableListOf(
                    ListItem(
                        type = ItemType.ITEM,
                        item = openShift
                    )
                )
                // A group shift gets a GROUP_IMG row right after its ITEM row, so each open shift
                // yields one or two rows.
                if (openShift.isGroup) {
                    shiftItems.add(
                        ListItem(
                            type = ItemType.GROUP_IMG
                        )
                    )
                }
                openShiftItems.addAll(shiftItems)
            }
            items.addAll(openShiftItems)
            if (scheduleItem.schedules.isNotEmpty()) {
                val assignedShiftsTitle: String =
                    fragment.getString(R.string.assigned_shifts).uppercase(Locale.ROOT)
                items.add(
                    ListItem(
                        type = ItemType.SUB_HEADER,
                        subHeader = assignedShiftsTitle
                    )
                )
            }
            val scheduleItems: List<ListItem> = scheduleItem.schedules.map { schedule ->
                ListItem(
                    type = ItemType.ITEM,
                    item = schedule
                )
            }
            items.addAll(scheduleItems)
            if (scheduleItem.schedules.isNotEmpty() || scheduleItem.openShifts.isNotEmpty()) {
                items.add(
                    ListItem(
                        type = ItemType.DIVIDER
                    )
                )
            }
            // Every day ends with an ADD row that carries the day, whether or not it has shifts.
            items.add(
                ListItem(
                    type = ItemType.ADD,
                    dayItem = scheduleItem
                )
            )
            list.addAll(items)
        }

        // The input list is passed on unchanged next to the rows, so downstream receives both the
        // days and the rows built from them.
        val pair: Pair<List<ListItem>, List<TimeScheduleItem>> = Pair(list, value)
        collector.emit(pair)
    }
}
