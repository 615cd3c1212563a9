package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.AccountMenuItemType

class ClickActionService() {
    /**
     * Null means nothing is pending.
     */
    private var menuItemId: Int? = null
    private var accountItem: AccountMenuItemType? = null

    /**
     * Overwrites a pending id that has not been read yet.
     */
    fun setMenuItemId(menuItemId: Int) {
        this.menuItemId = menuItemId
    }

    // Returns the pending value once and then clears it
    fun getMenuItemId(): Int? {
        val element = menuItemId
        menuItemId = null
        return element
    }

    /**
     * Overwrites a pending item that has not been read yet.
     */
    fun setAccountItemId(accountItem: AccountMenuItemType) {
        this.accountItem = accountItem
    }

    // Returns the pending value once and then clears it
    fun getAccountItemId(): AccountMenuItemType? {
        val element = accountItem
        accountItem = null
        return element
    }

}
