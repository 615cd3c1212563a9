/*
 * Handles a click on an administrative schedule entry by running its own click hook, then passing
 * a destination id to the navigate callback.
 */
package com.calvotor.lite.common

import android.view.View
import com.calvotor.lite.R
import com.calvotor.lite.shared.model.items.TimeScheduleEventDataItem

class AdminShiftClick(
        private val item: TimeScheduleEventDataItem,
        private val navigate: (Int) -> Unit) : Function1<View, Unit> {
    override fun invoke(it: View) {
        item.onClick()
        // A group entry takes precedence over a calendar event, and anything else opens shift
        // info.
        val navigateToId = if (item.isGroup) R.id.openTimeScheduleAdministrativeGroupFragment
        else if (item.calendarEvent) R.id.openCalendarEventInfoFragment
        else R.id.openAdministrativeShiftInfoFragment
        navigate(navigateToId)
    }
}
