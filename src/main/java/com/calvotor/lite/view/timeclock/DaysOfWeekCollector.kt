/*
 * Hands each collected day-of-week list straight to the fragment's setupDaysOfWeek.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.model.items.DayOfWeekItem
import kotlinx.coroutines.flow.FlowCollector

internal class DaysOfWeekCollector(
    private val fragment: TimeClockCommonIntervalsFragment
) :
    FlowCollector<List<DayOfWeekItem>> {
    override suspend fun emit(value: List<DayOfWeekItem>) = fragment.setupDaysOfWeek(value)
}
