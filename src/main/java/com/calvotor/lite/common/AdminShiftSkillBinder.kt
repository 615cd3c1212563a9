/*
 * Shows the entry's skill on a label and tints its background grey when the shift is not allowed
 * to the account, and blue otherwise.
 */
package com.calvotor.lite.common

import android.content.res.ColorStateList
import android.widget.TextView
import com.calvotor.lite.R
import com.calvotor.lite.shared.model.items.TimeScheduleEventDataItem

class AdminShiftSkillBinder(
        private val item: TimeScheduleEventDataItem
) : Function1<TextView, Unit> {
    override fun invoke(textView: TextView) {
        textView.text = item.skill
        textView.backgroundTintList = ColorStateList.valueOf(
                textView.resources.getColor(
                        if (item.shiftNotAllowedToAccount) R.color.primary_light_grey else R.color.primary_blue,
                        /* theme = */ null))
    }
}
