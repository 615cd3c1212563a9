/*
 * Creates the ListItemNoEmployeeForThisFoulBinding row from the fragment's inflater;
 * NoIntervalsHeaderBinder reuses this layout to show the no-intervals message.
 */
package com.calvotor.lite.view.timeclock

import android.view.ViewGroup
import com.calvotor.lite.databinding.ListItemNoEmployeeForThisFoulBinding

internal class NoEmployeeBindingFactory(
    private val fragment: TimeClockCommonIntervalsFragment
) :
    Function1<ViewGroup, ListItemNoEmployeeForThisFoulBinding> {
    override fun invoke(parent: ViewGroup) =
        ListItemNoEmployeeForThisFoulBinding.inflate(fragment.layoutInflater, parent, false)
}
