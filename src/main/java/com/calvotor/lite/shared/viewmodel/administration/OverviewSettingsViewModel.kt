/*
 * Settings screen state for the administration overview: it exposes the seven stored "show" flags,
 * role-based visibility for four of them, and a save action. The flag values are read from the
 * settings repository once, when the view model is built, so later saves do not change them in
 * this instance. savePreferences writes all seven flags back on a background coroutine and then
 * emits settingsSaved.
 */
package com.calvotor.lite.shared.viewmodel.administration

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

class OverviewSettingsViewModel : ViewModel(), KoinComponent {

    private val settingsRepository by inject<ISettingsRepository>()
    private val securityService by inject<SecurityService>()

    /**
     * These are snapshots of the repository's Boolean properties taken at construction time, not
     * live values.
     */
    val showFouls = settingsRepository.showFouls
    val showAccessErrors = settingsRepository.showAccessErrors
    val showBirthdays = settingsRepository.showBirthdays
    val showCalendarEvents = settingsRepository.showCalendarEvents
    val showConfirmations = settingsRepository.showConfirmations
    val showPapers = settingsRepository.showPapers
    val showWork = settingsRepository.showWork

    /**
     * Each role check runs once, at construction; showFouls, showAccessErrors and showWork get no
     * role gate here.
     */
    val showBirthdaysVisibility = securityService.checkRole(PermissionAccess.EMPLOYEE_READ)
    val showCalendarEventsVisibility = securityService.checkRole(PermissionAccess.TIME_SCHEDULE)
    val showConfirmationsVisibility = securityService.checkRole(PermissionAccess.CONFIRMATIONS_READ)
    val showPapersVisibility = securityService.checkRole(PermissionAccess.PAPERS_READ)

    /**
     * Starts as an event holding null, so observers see no saved signal until a save completes.
     */
    val settingsSaved = MutableStateFlow<CallbackEvent<Boolean?>>(CallbackEvent(null))

    fun savePreferences(
        showFouls: Boolean,
        showAccessErrors: Boolean,
        showBirthdays: Boolean,
        showCalendarEvents: Boolean,
        showConfirmations: Boolean,
        showPapers: Boolean,
        showWork: Boolean
    ) {
        // All seven flags are written first, and the true event is emitted only after that; this
        // path never emits false.
        viewModelScope.launch(Dispatchers.Default) {
            settingsRepository.showFouls = showFouls
            settingsRepository.showAccessErrors = showAccessErrors
            settingsRepository.showBirthdays = showBirthdays
            settingsRepository.showCalendarEvents = showCalendarEvents
            settingsRepository.showConfirmations = showConfirmations
            settingsRepository.showPapers = showPapers
            settingsRepository.showWork = showWork
            settingsSaved.value = CallbackEvent(true)
        }
    }
}
