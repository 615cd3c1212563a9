/*
 * Opens the confirmation popup menu anchored at the clicked view, and any item chosen reports the
 * row's confirmation to the callback.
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

class ConfirmationMenuClick(
        private val recyclerView: RecyclerView,
        private val onMenuClick: (Confirmation) -> Unit,
        private val model: ConfirmationItem) : Function1<View, Unit> {
    override fun invoke(it: View) {
        PopupMenu(recyclerView.context, it).apply {
            // Every menu item triggers the same callback, and returning true marks the click as
            // handled.
            setOnMenuItemClickListener {
                onMenuClick(model.confirmation)
                true
            }
            inflate(R.menu.confirmations_popup)
        }.run {
            menu.run {
                // The menu is shown through a popup helper so icons are forced to display; if the
                // menu is not a MenuBuilder, nothing is shown.
                if (this is MenuBuilder) {
                    MenuPopupHelper(recyclerView.context, this, it).apply {
                        setForceShowIcon(true)
                    }.show()
                }
            }
        }
    }
}
