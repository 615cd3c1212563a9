/*
 * Binds a pending-confirmation row, taking both text fields from the model. When canWrite is true,
 * the menu button opens a popup built from R.menu.pending_confirmations_popup, and choosing an
 * entry passes its item id and the row's Confirmation to onMenuClick. When canWrite is false, the
 * menu button is hidden.
 */
package com.calvotor.lite.common

import android.view.View

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.calvotor.lite.R
import com.calvotor.lite.databinding.ListItemConfirmationBinding
import com.calvotor.lite.shared.model.items.ConfirmationItem
import com.calvotor.lite.shared.network.dto.confirmations.Confirmation
import com.calvotor.lite.view.common.setOnSafeClickListener

internal class ViewUtilsApplyPendingConfirmations1_2(
    private val canWrite: Boolean,
    private val recyclerView: RecyclerView,
    private val onMenuClick: (Int, Confirmation) -> Unit
) : (ListItemConfirmationBinding, ConfirmationItem) -> Unit {
    override fun invoke(binding: ListItemConfirmationBinding, model: ConfirmationItem) {
        with(binding) {
            leftString.text = model.leftString
            rightString.text = model.rightString

            if (canWrite) {
                // Each tap builds a new PopupMenu anchored to the tapped view, so the listener
                // uses the model captured at bind time.
                menu.setOnSafeClickListener {
                    val popupMenu = PopupMenu(recyclerView.context, it)
                    popupMenu.setOnMenuItemClickListener { menuItem ->
                        onMenuClick(menuItem.itemId, model.confirmation)
                        true
                    }
                    popupMenu.inflate(R.menu.pending_confirmations_popup)
                    // The popup is shown through MenuPopupHelper with icons forced on, not through
                    // popupMenu.show(). If the menu is not a MenuBuilder, the cast yields null and
                    // nothing appears.
                    val menuBuilder = popupMenu.menu as? MenuBuilder
                    menuBuilder?.let { builder ->
                        val menuHelper = MenuPopupHelper(recyclerView.context, builder, it)
                        menuHelper.setForceShowIcon(true)
                        menuHelper.show()
                    }
                }
            } else {
                menu.visibility = View.GONE
            }
        }
    }
}
