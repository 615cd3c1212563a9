/*
 * Binds the placeholder row by setting its header to the string resource placeHolderTextId,
 * resolved through the RecyclerView's context. The second argument carries no data and is ignored.
 */
package com.calvotor.lite.common

import androidx.recyclerview.widget.RecyclerView

import com.calvotor.lite.databinding.ListItemNoEmployeeForThisFoulBinding

internal class ViewUtilsApplyEmployeeInfoList4(
    private val recyclerView: RecyclerView,
    private val placeHolderTextId: Int
) : (ListItemNoEmployeeForThisFoulBinding, Void?) -> Unit {
    override fun invoke(binding: ListItemNoEmployeeForThisFoulBinding, v: Void?) {
        binding.header.text = recyclerView.context.getString(placeHolderTextId)
    }
}
