/*
 * Fills a confirmation row with its two strings, and only for users with write access makes the
 * menu button open a popup whose choice reports the row's confirmation to the callback.
 */
package com.calvotor.lite.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.lite.databinding.ListItemConfirmationBinding
import com.calvotor.lite.shared.model.items.ConfirmationItem
import com.calvotor.lite.shared.network.dto.confirmations.Confirmation
import com.calvotor.lite.view.common.setOnSafeClickListener

class ConfirmationBinder(
        private val canWrite: Boolean,
        private val recyclerView: RecyclerView,
        private val onMenuClick: (Confirmation) -> Unit)
    : Function2<ListItemConfirmationBinding, ConfirmationItem, Unit> {
    override fun invoke(binding: ListItemConfirmationBinding,
                        model: ConfirmationItem) {
        binding.leftString.text = model.leftString
        binding.rightString.text = model.rightString
        if (canWrite) {
            binding.menu.setOnSafeClickListener { ConfirmationMenuClick(recyclerView, onMenuClick, model)(it) }
        } else {
            // Without write access the menu button leaves the layout and no click is wired.
            binding.menu.visibility = View.GONE
        }
    }
}
