/*
 * Sets the given TextView to the item's skill, showing an empty string when the skill is null.
 */
package com.calvotor.lite.common

import android.widget.TextView

import com.calvotor.lite.shared.model.items.TimeScheduleEventDataItem

internal class ViewUtilsApplyPersonalShift3(
    private val item: TimeScheduleEventDataItem
) : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        textView.text = item.skill.orEmpty()
    }
}
