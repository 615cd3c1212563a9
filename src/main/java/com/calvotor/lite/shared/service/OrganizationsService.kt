/*
 * Wraps organisation calls: loading the list, linking the user to an organisation and selecting
 * one as current. The network calls report through success and fail callbacks instead of throwing,
 * and failures get a translated connection message before being logged. select only stores the
 * choice, tells the security service and starts syncing.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.api.OrganizationsApi
import com.calvotor.lite.shared.network.dto.OrganizationResponse
import com.calvotor.lite.shared.repository.ISettingsRepository
import com.calvotor.lite.shared.repository.ITranslateRepository
import kotlinx.coroutines.flow.first
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OrganizationsService : KoinComponent {

    private val organizationsApi by inject<OrganizationsApi>()
    private val translateRepository by inject<ITranslateRepository>()
    private val settingsRepository by inject<ISettingsRepository>()
    private val securityService by inject<SecurityService>()
    private val logService by inject<ILogService>()
    private val syncService by inject<SyncService>()

    suspend fun loadOrganizations(
        success: (List<OrganizationResponse>) -> Unit,
        fail: (String, Throwable) -> Unit,
        finished: () -> Unit
    ) {
        try {
            // The token is refreshed before the request, so a refresh failure also reaches fail
            // and the list is never requested.
            securityService.refreshToken()
            val result = organizationsApi.getAll().first()
            success(result)
        } catch (e: Throwable) {
            fail(translateRepository.translate("connection_failed"), e)
            // fail runs before logging, so if fail throws, this log call is skipped.
            logService.log(e.message, e)
        } finally {
            // Runs on both paths; if success itself throws, fail is called first and then this
            // still runs.
            finished()
        }
    }

    suspend fun link(orgId: UUID, success: () -> Unit, fail: (String, Throwable) -> Unit) {
        try {
            organizationsApi.link(orgId).first()
            // The token is refreshed only after the link call returns; if either step throws,
            // success is skipped, and unlike loadOrganizations there is no finished callback.
            securityService.refreshToken()
            success()
        } catch (e: Throwable) {
            fail(translateRepository.translate("connection_failed"), e)
            logService.log(e.message, e)
        }
    }

    fun select(orgId: UUID) {
        settingsRepository.orgId = orgId.toString()
        securityService.orgSelected(orgId)
        // The sync loop ends at a log-out; choosing the organisation after a fresh log-in starts it again.
        syncService.startSync()
    }
}
