/*
 * Inflates the placeholder row binding into the given parent without attaching it, and leaves the
 * attaching to the caller.
 */
package com.calvotor.lite.common

import android.view.LayoutInflater
import android.view.ViewGroup

import com.calvotor.lite.databinding.ListItemNoEmployeeForThisFoulBinding

internal class ViewUtilsApplyEmployeeInfoList3(
    private val inflater: LayoutInflater
) : (ViewGroup) -> ListItemNoEmployeeForThisFoulBinding {
    override fun invoke(p1: ViewGroup) = ListItemNoEmployeeForThisFoulBinding.inflate(inflater, p1, false)
}
