/*
 * Ends a user session: signOut optionally logs out through the security service, wipes local
 * session state with clearTempData, then drops the Firebase subscription, reporting through
 * callbacks.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.service.personal.AccessPassReasonPersonalService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SignOutService : KoinComponent {
    private val securityService: SecurityService by inject()
    private val firebaseLogoutService: IFirebaseLogoutService by inject()
    private val logService: ILogService by inject()
    private val timeClockService: TimeClockService by inject()
    private val accessPassReasonPersonalService: AccessPassReasonPersonalService by inject()
    private val syncService: SyncService by inject()
    private val shiftSelectService: ShiftSelectService by inject()
    private val selectService: SelectService by inject()

    suspend fun clearTempData(){
        securityService.clearData()
        // Cancels the sync job, if one exists, before the local stores below are emptied.
        syncService.syncJob?.cancel()

        accessPassReasonPersonalService.deleteAll()
        timeClockService.clearTempData()
        shiftSelectService.clear()
        selectService.clearAll()
    }

    /**
     * An exception before or inside onSuccess triggers onFail; finished runs in every case,
     * including after onFail.
     */
    suspend fun signOut(onSuccess: () -> Unit = {}, finished : () -> Unit = {}, onFail : () -> Unit = {}, keycloakLogout : Boolean = true) {
        try {
            if (keycloakLogout) securityService.logout()
            clearTempData()
            onSuccess()
            // A Firebase logout error is only logged, so it never triggers onFail after onSuccess
            // has run.
            try {
                firebaseLogoutService.logout()
            } catch (e: Exception) {
                logService.log("Failed to remove firebase subscription", e)
            }
        }
        catch (e: Exception) {
            onFail()
        }
        finally {
            finished()
        }
    }
}
