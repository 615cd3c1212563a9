/*
 * Click handler that calls the item's onClick and then requestOpenShift, in that order, and
 * ignores the clicked view.
 */
package com.calvotor.lite.common

import android.view.View

import com.calvotor.lite.shared.model.items.TimeScheduleEventDataItem

internal class ViewUtilsApplyPersonalShift6_1(
    private val item: TimeScheduleEventDataItem,
    private val requestOpenShift: () -> Unit
) : (View) -> Unit {
    override fun invoke(it: View) {
        item.onClick()
        requestOpenShift.invoke()
    }
}
