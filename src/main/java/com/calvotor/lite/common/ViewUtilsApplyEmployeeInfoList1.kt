/*
 * Inflates a ListItemEmployeeInfoBinding into the given parent without attaching it, and leaves
 * the attaching to the caller.
 */
package com.calvotor.lite.common

import android.view.LayoutInflater
import android.view.ViewGroup

import com.calvotor.lite.databinding.ListItemEmployeeInfoBinding

internal class ViewUtilsApplyEmployeeInfoList1(
    private val inflater: LayoutInflater
) : (ViewGroup) -> ListItemEmployeeInfoBinding {
    override fun invoke(p1: ViewGroup): ListItemEmployeeInfoBinding =
        ListItemEmployeeInfoBinding.inflate(inflater, p1, false)
}
