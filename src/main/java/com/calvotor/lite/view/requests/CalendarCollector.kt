/*
 * Renders each emitted list of calendar items into the calendar binding, then refreshes the month
 * title and rebinds both arrows to the view model's month navigation.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentCalendarBinding
import com.calvotor.lite.shared.model.items.CalendarItem
import com.calvotor.lite.view.common.setOnSafeClickListener

import kotlinx.coroutines.flow.FlowCollector

internal class CalendarCollector(
    private val binding: FragmentCalendarBinding,
    private val fragment: RequestsFragment
) : FlowCollector<List<CalendarItem>> {

    /** bind calendar list to the list of views */
    override suspend fun emit(calendarList: List<CalendarItem>) {
        with(ViewUtils) {
            // Each emission rebinds the items, and a click on a day is handled by a
            // DateSelectionHandler built on the same fragment.
            binding.setup(
                items       = calendarList,
                onItemClick = DateSelectionHandler(fragment)
            )
        }

        // Read again on every emission, so the title follows the view model's current month.
        binding.title.text = fragment.viewModel.readableMonthYear

        binding.leftArrow.setOnSafeClickListener(
            onSafeClick = PreviousMonthClick(fragment)
        )

        binding.rightArrow.setOnSafeClickListener(
            onSafeClick = NextMonthClick(fragment)
        )
    }
}
