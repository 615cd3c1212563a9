/*
 * Sets a shift row's icon from the entry's viewed flag, so viewed entries get the viewed drawable
 * and all others get the not-viewed one.
 */
package com.calvotor.lite.common

import android.widget.ImageView
import com.calvotor.lite.R
import com.calvotor.lite.shared.model.items.TimeScheduleEventDataItem

class AdminShiftImageBinder(
    private val item: TimeScheduleEventDataItem
) : Function1<ImageView, Unit> {
    override fun invoke(imageView: ImageView) {
        imageView.setImageResource(
            if (item.viewed) {
                R.drawable.ic_shift_viewed
            } else {
                R.drawable.ic_shift_not_viewed
            }
        )
    }
}
