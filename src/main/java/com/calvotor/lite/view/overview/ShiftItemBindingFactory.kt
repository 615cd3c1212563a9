/*
 * Creates a shift row binding for the list adapter, inflating it with the fragment's layout
 * inflater.
 */
package com.calvotor.lite.view.overview

import android.view.ViewGroup
import com.calvotor.lite.databinding.ListItemDashboardShiftBinding

internal class ShiftItemBindingFactory(private val fragment: PersonalOverviewFragment) :
    (ViewGroup) -> ListItemDashboardShiftBinding {
    override fun invoke(it: ViewGroup): ListItemDashboardShiftBinding {
        // Passing the parent lets the row's layout params resolve, and false leaves attaching the
        // view to the list.
        return ListItemDashboardShiftBinding.inflate(fragment.layoutInflater, it, false)
    }
}
