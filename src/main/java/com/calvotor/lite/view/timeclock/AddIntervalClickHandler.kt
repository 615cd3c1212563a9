/*
 * Click handler that first tells the day item an interval add was requested, then opens the
 * add-interval screen.
 */
package com.calvotor.lite.view.timeclock

import android.view.View
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.shared.model.items.CommonIntervalDayItem

internal class AddIntervalClickHandler(
    private val model: CommonIntervalDayItem,
    private val fragment: TimeClockCommonIntervalsFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        model.addIntervalClicked()
        // Navigation is skipped when the fragment has no activity, but the model call above has
        // already run.
        fragment.activity?.findNavController(R.id.main_menu_navigation)
            ?.navigate(R.id.openAddIntervalFragment)
    }
}
