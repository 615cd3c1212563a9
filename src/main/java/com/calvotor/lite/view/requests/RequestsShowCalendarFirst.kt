/*
 * A click handler that reveals the calendar view and asks the requests view model to load calendar
 * data.
 */
package com.calvotor.lite.view.requests

import android.view.View
import com.calvotor.lite.databinding.FragmentCalendarBinding

internal class RequestsShowCalendarFirst(
    private val calendar: FragmentCalendarBinding,
    private val fragment: RequestsFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        calendar.root.visibility = View.VISIBLE
        fragment.viewModel.loadForCalendar()
    }
}
