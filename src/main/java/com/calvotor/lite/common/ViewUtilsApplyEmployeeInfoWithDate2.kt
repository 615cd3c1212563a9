/*
 * Binds a dated employee-info row by copying the header, sub-header and readable date from the
 * model. Unlike the undated row, it sets no click listener and never hides the sub-header.
 */
package com.calvotor.lite.common

import com.calvotor.lite.databinding.ListItemEmployeeInfoWithDateBinding
import com.calvotor.lite.shared.model.items.EmployeeInfoItem

internal object ViewUtilsApplyEmployeeInfoWithDate2 : (ListItemEmployeeInfoWithDateBinding, EmployeeInfoItem) -> Unit {
    override fun invoke(binding: ListItemEmployeeInfoWithDateBinding, model: EmployeeInfoItem) {
        binding.header.text = model.header
        binding.subHeader.text = model.subHeader
        binding.date.text = model.readableDate
    }
}
