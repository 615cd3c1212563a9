/*
 * Turns the security service's role-change and logout signals into callback events for observers,
 * and starts syncing when the view model is created. Logout events also clear temporary data,
 * which can be cleared on demand too.
 */
package com.calvotor.lite.shared.viewmodel

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.SignOutService
import com.calvotor.lite.shared.service.SyncService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RolesChangedViewModel : ViewModel(), KoinComponent {

    private val securityService: SecurityService by inject()
    private val syncService: SyncService by inject()
    private val signOutService: SignOutService by inject()

    /**
     * Emissions whose value is null are dropped, so observers see only real role-change events.
     */
    val rolesChangedCallback: Flow<CallbackEvent<Boolean>> = securityService.rolesChangedFlow
        .mapNotNull { it.value }
        .map { CallbackEvent(it) }

    // Temporary data is cleared before the logout event is passed on
    val logoutCallback: Flow<CallbackEvent<Boolean>> = securityService.logoutCallback
        .mapNotNull { it.value }
        .map {
            // This runs once for each collector of the flow, so two collectors cause two cleanups.
            signOutService.clearTempData()
            CallbackEvent(it)
        }

    init {
        syncService.startSync()
    }

    fun clearTempData() {
        // The cleanup runs on Dispatchers.Default, so this call returns before the cleanup
        // finishes.
        viewModelScope.launch(Dispatchers.Default) {
            signOutService.clearTempData()
        }
    }

}
