/*
 * Exposes the personal overview preferences to a screen and saves the user's edits. On
 * construction it takes section visibility from role checks and the current toggle values from the
 * settings repository; savePreferences writes new values back and then signals through
 * settingsSaved.
 */
package com.calvotor.lite.shared.viewmodel.personal

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.repository.ISettingsRepository
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PersonalOverviewSettingsViewModel : ViewModel(), KoinComponent {

    private val settingsRepository: ISettingsRepository by inject()
    private val securityService: SecurityService by inject()

    /**
     * Visibility flags come from permission checks, while the show flags below hold stored
     * preferences, so whether a toggle is shown and what value it holds are independent.
     */
    val showShiftsVisibility: Boolean
    val showMessagesVisibility: Boolean
    val showReportVisibility: Boolean
    val showShifts: Boolean
    val showMessages: Boolean
    val showReport: Boolean
    val settingsSaved: MutableStateFlow<CallbackEvent<Boolean>>

    init {
        showShiftsVisibility = securityService.checkRole(PermissionAccess.SCHEDULE)
        showMessagesVisibility = securityService.checkRole(PermissionAccess.MESSAGES)
        showReportVisibility = securityService.checkRole(PermissionAccess.TIMESHEET)
        // These values are read once here; savePreferences does not refresh them.
        showShifts = settingsRepository.personalOverviewShowShifts
        showMessages = settingsRepository.dashboardShowMessages
        showReport = settingsRepository.dashboardShowReport
        settingsSaved = MutableStateFlow(CallbackEvent(null))
    }

    fun savePreferences(showShifts: Boolean, showMessages: Boolean, showReport: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            settingsRepository.personalOverviewShowShifts = showShifts
            settingsRepository.dashboardShowMessages = showMessages
            settingsRepository.dashboardShowReport = showReport
            // Set only after all three writes, so anything reacting to settingsSaved sees the
            // repository already updated.
            settingsSaved.value = CallbackEvent(true)
        }
    }
}
