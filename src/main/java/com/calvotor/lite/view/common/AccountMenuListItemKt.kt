/*
 * Maps each account menu type to its icon drawable and text color. The JvmName annotation fixes
 * the Java-visible class name that holds this top-level function.
 */
@file:JvmName("AccountMenuListItemKt")

package com.calvotor.lite.view.common

import com.calvotor.lite.R
import com.calvotor.lite.shared.model.AccountMenuItemType

/**
 * The when is an expression with no else branch, so it must cover every AccountMenuItemType; a new
 * enum value will not compile until it gets a branch here. Each call builds a new item.
 */
fun getItemByType(menuItemType: AccountMenuItemType): AccountMenuListItem = when (menuItemType) {
    AccountMenuItemType.EMPLOYEES -> AccountMenuListItem(
        R.drawable.ic_employee_24
    )
    AccountMenuItemType.MESSAGES -> AccountMenuListItem(
        R.drawable.ic_sms
    )
    AccountMenuItemType.ACCESSIBILITY -> AccountMenuListItem(
        R.drawable.ic_availability_account
    )
    AccountMenuItemType.REPORTS -> AccountMenuListItem(
        R.drawable.ic_report
    )
    AccountMenuItemType.PERSONAL_REPORT -> AccountMenuListItem(
        R.drawable.ic_statistic
    )
    AccountMenuItemType.CONTROLLERS -> AccountMenuListItem(
        R.drawable.ic_devices
    )
    AccountMenuItemType.SETTINGS -> AccountMenuListItem(
        R.drawable.ic_settings_profile
    )
    AccountMenuItemType.ABOUT_APP -> AccountMenuListItem(
        R.drawable.ic_info
    )
    // SIGN_OUT is the only entry that overrides the default color, using secondary red.
    AccountMenuItemType.SIGN_OUT -> AccountMenuListItem(
        R.drawable.ic_exit,
        R.color.secondary_red
    )
}
