/*
 * Inflates a day-confirmations row binding with the fragment's layout inflater; passing false
 * leaves attaching the view to the parent to the caller.
 */
package com.calvotor.lite.view.personal

import android.view.ViewGroup

import com.calvotor.lite.databinding.ListItemDayConfirmationsBinding

internal class DayConfirmationsInflater(
    private val fragment: PersonalReportFragment
) : (ViewGroup) -> ListItemDayConfirmationsBinding {

    override fun invoke(it: ViewGroup): ListItemDayConfirmationsBinding {
        return ListItemDayConfirmationsBinding.inflate(fragment.layoutInflater, it, false)

    }
}
