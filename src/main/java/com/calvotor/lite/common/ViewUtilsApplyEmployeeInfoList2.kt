/*
 * Binds an employee-info row: a tap on the container calls the model's onClick, and both text
 * lines are filled from the model.
 */
package com.calvotor.lite.common

import android.view.View

import com.calvotor.lite.databinding.ListItemEmployeeInfoBinding
import com.calvotor.lite.shared.model.items.EmployeeInfoItem
import com.calvotor.lite.view.common.setOnSafeClickListener

internal object ViewUtilsApplyEmployeeInfoList2 : (ListItemEmployeeInfoBinding, EmployeeInfoItem) -> Unit {
    override fun invoke(binding: ListItemEmployeeInfoBinding, model: EmployeeInfoItem) {
        binding.container.setOnSafeClickListener { model.onClick() }
        binding.header.text = model.header
        binding.subHeader.text = model.subHeader
        // Hides the sub-header entirely when it is null or empty, so it takes up no space.
        binding.subHeader.visibility = if (model.subHeader.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
