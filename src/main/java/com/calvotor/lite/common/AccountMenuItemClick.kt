/*
 * Turns a view click into a call of the account menu callback with the type and list item fixed at
 * construction, ignoring the clicked view.
 */
package com.calvotor.lite.common

import android.view.View
import com.calvotor.lite.shared.model.AccountMenuItemType
import com.calvotor.lite.view.common.AccountMenuListItem

class AccountMenuItemClick(
        private val onItemClick: (AccountMenuItemType, AccountMenuListItem) -> Unit,
        private val model: AccountMenuItemType,
        private val item: AccountMenuListItem) : Function1<View, Unit> {
    override fun invoke(it: View) = onItemClick(model, item)
}
