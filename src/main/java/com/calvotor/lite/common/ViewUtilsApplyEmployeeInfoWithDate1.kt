/*
 * Inflates a dated employee-info row binding into the given parent without attaching it, and
 * leaves the attaching to the caller.
 */
package com.calvotor.lite.common

import android.view.LayoutInflater
import android.view.ViewGroup

import com.calvotor.lite.databinding.ListItemEmployeeInfoWithDateBinding

internal class ViewUtilsApplyEmployeeInfoWithDate1(
    private val inflater: LayoutInflater
) : (ViewGroup) -> ListItemEmployeeInfoWithDateBinding {
    override fun invoke(p1: ViewGroup) = ListItemEmployeeInfoWithDateBinding.inflate(inflater, p1, false)
}
