/*
 * Click handler that forwards a tap to the captured model's onClick and ignores the clicked view.
 */
package com.calvotor.lite.common

import android.view.View

import com.calvotor.lite.shared.model.items.EmployeeInfoItem

internal class ViewUtilsApplyEmployeeInfoList2_1_1(
    private val model: EmployeeInfoItem
) : (View) -> Unit {
    override fun invoke(it: View) {
        model.onClick()
    }
}
