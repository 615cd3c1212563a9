/*
 * Handles a tap on a schedule item by running the item's own onClick first, then passing one of
 * three fragment destination ids to navigate.
 */
package com.calvotor.lite.common

import android.view.View
import com.calvotor.lite.R
import com.calvotor.lite.shared.model.items.TimeScheduleEventDataItem

internal class ApplyPersonalShiftNavigate(
    private val item: TimeScheduleEventDataItem,
    private val navigate: (Int) -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        item.onClick.invoke()
        // isGroup is checked before calendarEvent, so an item flagged as both opens the group
        // fragment.
        navigate.invoke(
            if (item.isGroup) {
                R.id.openTimeSchedulePersonalGroupFragment
            } else if (item.calendarEvent) {
                R.id.openCalendarEventInfoFragment
            } else {
                R.id.openshiftInfoFragment
            }
        )
    }
}
