package com.calvotor.lite

import androidx.lifecycle.withResumed
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.calvotor.lite.shared.model.AccountMenuItemType
import com.calvotor.lite.shared.service.RedirectService.RedirectionPath

/**
 * Opens the screen a deep link or a push notification asks for. The main menu is opened again with
 * the tab (and the account item) to show stored in ClickActionService, which MainMenuFragment and
 * AccountFragment read when they are created; screens of the main menu graph are opened on top of
 * the new main menu. Without a session with an organisation there is no main menu to open, so
 * nothing happens. Waits until the activity is resumed, and is dropped when it is destroyed first.
 */
internal suspend fun redirectionTask(redirectionPath: RedirectionPath, activity: ContainerActivity) {
    activity.lifecycle.withResumed {
        if (!activity.securityService.loggedIn() || !activity.securityService.orgSelected()) {
            return@withResumed
        }

        val clickActionService = activity.clickActionService
        // The main menu graph action opened over the main menu, if any.
        val mainMenuAction = when (redirectionPath) {
            RedirectionPath.TakeShiftByEmployee -> R.id.openTakeShiftByEmployeeFragment
            RedirectionPath.PersonalSchedule -> {
                clickActionService.setMenuItemId(R.id.schedule)
                null
            }
            RedirectionPath.Controllers -> {
                clickActionService.setMenuItemId(R.id.account)
                clickActionService.setAccountItemId(AccountMenuItemType.CONTROLLERS)
                null
            }
            RedirectionPath.Messages -> {
                clickActionService.setMenuItemId(R.id.account)
                clickActionService.setAccountItemId(AccountMenuItemType.MESSAGES)
                null
            }
            RedirectionPath.Confirmations -> R.id.confirmations
            RedirectionPath.Main -> null
            RedirectionPath.AccessEventFullData -> R.id.openAccessEventReportFullData
        }

        activity.findNavController(R.id.root_navigation).navigate(R.id.openMainFragment)

        mainMenuAction?.let { action ->
            // The main menu and its navigation host are created now, so its controller can be
            // reached.
            (activity.supportFragmentManager.findFragmentById(R.id.root_navigation) as NavHostFragment)
                .childFragmentManager.executePendingTransactions()
            activity.findNavController(R.id.main_menu_navigation).navigate(action)
        }
    }
}
