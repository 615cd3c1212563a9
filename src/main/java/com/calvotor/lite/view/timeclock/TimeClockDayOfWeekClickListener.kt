/*
 * Handles a tap on a day-of-week item: it selects that item, smooth-scrolls the fragment's list to
 * its position, then rebuilds the day views.
 */
package com.calvotor.lite.view.timeclock

import android.view.View
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.shared.model.items.DayOfWeekItem

internal class TimeClockDayOfWeekClickListener(
    private val items: List<DayOfWeekItem>,
    private val model: DayOfWeekItem,
    private val fragment: TimeClockCommonIntervalsFragment,
    private val position: Int,
) : (View) -> Unit {

    override fun invoke(v: View) {
        // Clears the previous selection before marking the tapped item.
        items.forEach { it.isSelected = false }
        model.isSelected = true
        // With no context, as when detached, the scroll is skipped, but selection and setup still
        // run.
        fragment.context?.let { ViewUtils.smoothScroller(it, position) }?.let {
            fragment.binding.list.layoutManager?.startSmoothScroll(it)
        }
        fragment.setupDaysOfWeek(items)
    }
}
