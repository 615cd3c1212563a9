/*
 * Creates a common-interval row binding from the fragment's inflater for a given parent view.
 */
package com.calvotor.lite.view.timeclock

import android.view.ViewGroup
import com.calvotor.lite.databinding.ListItemCommonInervalBinding

internal class CommonIntervalBindingFactory(
    private val fragment: TimeClockCommonIntervalsFragment
) :
    Function1<ViewGroup, ListItemCommonInervalBinding> {
    /**
     * Passing false sizes the row against parent without adding it to parent.
     */
    override fun invoke(parent: ViewGroup) =
        ListItemCommonInervalBinding.inflate(fragment.layoutInflater, parent, false)
}
