/*
 * Click handler that calls the interval item's onClick, then opens the common intervals info
 * screen in the main menu graph.
 */
package com.calvotor.lite.view.timeclock

import android.view.View
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.shared.model.items.CommonIntervalItem

internal class CommonIntervalInfoClickHandler(
    private val item: CommonIntervalItem,
    private val fragment: TimeClockCommonIntervalsFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        item.onClick()
        // Nothing further happens if the fragment has no activity.
        fragment.activity?.findNavController(R.id.main_menu_navigation)
            ?.navigate(R.id.openCommonIntervalsInfoFragment)
    }
}
