/*
 * Works out once, at construction, which summary pages the current roles allow, and lets the
 * caller clear the time-clock service's temporary data.
 */
package com.calvotor.lite.shared.viewmodel

import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.TimeClockService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SummaryViewModel: ViewModel(), KoinComponent {

    private val securityService: SecurityService by inject()
    private val timeClockService: TimeClockService by inject()

    /**
     * Evaluated once at creation, so later role changes need a new instance.
     */
    val showAdminPage: Boolean = securityService.checkRole(PermissionAccess.STATISTICS_READ)
    val showPersonalPage: Boolean = securityService
        .checkRole(PermissionAccess.PERSONAL_PAGE) && securityService.getEmployeeId() != null

    /**
     * True only when both pages are allowed.
     */
    val topBarIsVisible: Boolean = listOf(showAdminPage, showPersonalPage).all { it }

    fun clearData(){
        timeClockService.clearTempData()
    }
}
