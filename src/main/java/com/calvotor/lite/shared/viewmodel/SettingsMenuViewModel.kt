/*
 * Decides which settings menu entries to show from the login state and role checks of the injected
 * SecurityService. Each flag is read once, when the view model is built, so a later login or
 * logout does not change them.
 */
package com.calvotor.lite.shared.viewmodel

import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.service.SecurityService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SettingsMenuViewModel : ViewModel(), KoinComponent {

    private val securityService: SecurityService by inject()

    val locationVisible = securityService.loggedIn() && securityService.checkRole(PermissionAccess.CHECK_IN)

    val serverConnectionVisible = !securityService.loggedIn()

    val aboutAppVisible = !securityService.loggedIn()

    val notificationsVisible = securityService.loggedIn() && securityService.getEmployeeId() != null
            && securityService.checkRole(PermissionAccess.SCHEDULE)
}
