/*
 * Click on a calendar day: hides the calendar binding's root, then passes the day's dateMillis to
 * onItemClick.
 */
package com.calvotor.lite.common

import android.view.View
import com.calvotor.lite.databinding.FragmentCalendarBinding
import com.calvotor.lite.shared.model.items.CalendarItem

internal class SetupCalendarItemClick(
    private val thisSetup: FragmentCalendarBinding,
    private val model: CalendarItem,
    private val onItemClick: (Long) -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        thisSetup.root.visibility = View.GONE
        // A cell with null dateMillis still hides the calendar but reports nothing.
        model.dateMillis?.let(onItemClick)
    }
}
