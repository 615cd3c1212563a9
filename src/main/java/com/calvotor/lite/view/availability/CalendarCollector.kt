/*
 * Applies each emitted month to the calendar binding. It lays out the days, sets the month title
 * and passes arrow taps and day taps to the fragment's view model.
 */
package com.calvotor.lite.view.availability

import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentCalendarBinding
import com.calvotor.lite.shared.model.items.CalendarItem
import com.calvotor.lite.view.common.setOnSafeClickListener
import kotlinx.coroutines.flow.FlowCollector

internal class CalendarCollector(
    private val calendar: FragmentCalendarBinding,
    private val fragment: AccountAvailabilityFragment
) :
    FlowCollector<List<CalendarItem>> {

    override suspend fun emit(value: List<CalendarItem>) {

        with(ViewUtils) {
            // On a day tap the date is selected before the reload, and the reload uses the current
            // state of the myAvailability toggle.
            calendar.setup(value) { date: Long ->
                fragment.viewModel.selectDate(date)
                fragment.viewModel.loadAvailabilities(fragment.binding.myAvailability.isChecked)
            }
        }

        calendar.title.text = fragment.viewModel.getReadableMonthYear()
        calendar.leftArrow.setOnSafeClickListener {
            fragment.viewModel.loadPreviousMonthData()
        }
        calendar.rightArrow.setOnSafeClickListener {
            fragment.viewModel.loadNextMonthData()
        }


    }

}
