/*
 * Navigates to R.id.openCalendarEventFilePreviewFragment through the activity's
 * main_menu_navigation controller.
 */
package com.calvotor.lite.view.timeschedule

import androidx.navigation.findNavController
import com.calvotor.lite.R
import kotlinx.coroutines.flow.FlowCollector

internal class CalendarEventRequestAddNavigationCollector(
    private val fragment: CalendarEventRequestAddFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // The Boolean is never read, so true and false navigate alike; when the fragment has no
        // activity, nothing happens.
        fragment.activity
            ?.findNavController(R.id.main_menu_navigation)
            ?.navigate(R.id.openCalendarEventFilePreviewFragment)
    }
}
