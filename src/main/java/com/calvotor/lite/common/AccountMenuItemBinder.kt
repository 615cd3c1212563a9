/*
 * Fills an account menu row from its menu type by looking up the matching list item on the
 * recycler view, then setting text, start drawable and text color, and wiring a click that reports
 * type and item.
 */
package com.calvotor.lite.common

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.lite.databinding.ListItemImageResWithTextBinding
import com.calvotor.lite.shared.model.AccountMenuItemType
import com.calvotor.lite.view.common.AccountMenuListItem
import com.calvotor.lite.view.common.getItemByType
import com.calvotor.lite.view.common.setOnSafeClickListener

class AccountMenuItemBinder(
        private val recyclerView: RecyclerView,
        private val onItemClick: (AccountMenuItemType, AccountMenuListItem) -> Unit)
    : Function2<ListItemImageResWithTextBinding, AccountMenuItemType, Unit> {
    override fun invoke(binding: ListItemImageResWithTextBinding, model: AccountMenuItemType) = with(recyclerView) {
        // The looked-up item supplies the drawable and color resources, while the row text comes
        // from the type itself.
        val item = getItemByType(model)
        binding.settingsItemTextView.text = model.readableName
        ViewUtils.setDrawableStart(binding.settingsItemTextView, item.resourceId)
        binding.settingsItemTextView.setTextColor(ResourcesCompat.getColor(resources, item.textColor, null))

        // Each click builds a fresh click object holding the type and item bound here.
        binding.root.setOnSafeClickListener { AccountMenuItemClick(onItemClick, model, item)(it) }
    }
}
