/*
 * Reuses the shared single employee picker, changing only where it goes after a selection.
 */
package com.calvotor.lite.view.account

import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.view.common.SelectEmployeesSingleFragment

class AccountSelectEmployeesSingleFragment : SelectEmployeesSingleFragment() {

    /**
     * Navigates to the account employee info screen.
     */
    override fun navigateOnEmployeesSelected() {
        // With no attached activity nothing happens, so a late callback is dropped.
        activity?.apply {
            findNavController(R.id.main_menu_navigation)?.apply {
                navigate(R.id.openAccountEmployeeInfoFragment)
            }
        }
    }
}
