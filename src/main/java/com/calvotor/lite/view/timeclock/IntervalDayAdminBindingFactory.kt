/*
 * Creates the interval-day admin row binding from the fragment's inflater, sized against parent
 * without being attached to it.
 */
package com.calvotor.lite.view.timeclock

import android.view.ViewGroup
import com.calvotor.lite.databinding.ListItemIntervalDayAdminBinding

internal class IntervalDayAdminBindingFactory(
    private val fragment: TimeClockCommonIntervalsFragment
) :
    Function1<ViewGroup, ListItemIntervalDayAdminBinding> {
    override fun invoke(parent: ViewGroup) =
        ListItemIntervalDayAdminBinding.inflate(fragment.layoutInflater, parent, false)
}
