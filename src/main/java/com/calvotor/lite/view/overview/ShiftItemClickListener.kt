/*
 * Responds to a shift row click by first calling the item's own click handler and then navigating
 * the fragment to the shift info screen.
 */
package com.calvotor.lite.view.overview

import android.view.View
import com.calvotor.lite.R
import com.calvotor.lite.shared.network.dto.personal.overview.PersonalOverviewShiftItem

internal class ShiftItemClickListener(
    private val model: PersonalOverviewShiftItem,
    private val fragment: PersonalOverviewFragment
) :
    (View) -> Unit {
    override fun invoke(view: View) {
        model.onClick()
        fragment.navigate(R.id.openshiftInfoFragment)
    }
}
