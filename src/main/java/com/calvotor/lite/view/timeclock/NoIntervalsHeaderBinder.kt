/*
 * Fills the reused no-employee row's header with the no-intervals string; the Void? model carries
 * nothing and is ignored.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.R
import com.calvotor.lite.databinding.ListItemNoEmployeeForThisFoulBinding

internal class NoIntervalsHeaderBinder(
    private val fragment: TimeClockCommonIntervalsFragment
) :
    Function2<ListItemNoEmployeeForThisFoulBinding, Void?, Unit> {
    override fun invoke(itemBinding: ListItemNoEmployeeForThisFoulBinding, model: Void?) {
        itemBinding.header.text = fragment.getString(R.string.no_intervals)
    }
}
