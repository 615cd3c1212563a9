/*
 * Click handler with the same popup logic as the pending-confirmation binder. Each tap builds a
 * PopupMenu anchored to the clicked view and inflates the pending-confirmations menu. A chosen
 * item id is sent to onMenuClick together with the model's Confirmation, and the listener returns
 * true to mark the click as handled.
 */
package com.calvotor.lite.common

import android.view.View

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.calvotor.lite.R
import com.calvotor.lite.shared.model.items.ConfirmationItem
import com.calvotor.lite.shared.network.dto.confirmations.Confirmation

internal class ViewUtilsApplyPendingConfirmations1_2_1_1(
    private val recyclerView: RecyclerView,
    private val onMenuClick: (Int, Confirmation) -> Unit,
    private val model: ConfirmationItem
) : (View) -> Unit {
    override fun invoke(it: View) {
        val popupMenu = PopupMenu(recyclerView.context, it)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            onMenuClick(menuItem.itemId, model.confirmation)
            true
        }
        popupMenu.inflate(R.menu.pending_confirmations_popup)
        val menuBuilder = popupMenu.menu as? MenuBuilder
        // The menu is displayed through MenuPopupHelper so that icons show. When the menu is not a
        // MenuBuilder, nothing is displayed.
        menuBuilder?.let { builder ->
            val menuHelper = MenuPopupHelper(recyclerView.context, builder, it)
            menuHelper.setForceShowIcon(true)
            menuHelper.show()
        }
    }
}
