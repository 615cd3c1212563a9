/*
 * Loads and saves the employee's notification settings through the injected personal API, and
 * reports each outcome through the caller's success, fail and finish callbacks instead of a return
 * value. Each call waits only for the first value the API flow emits.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.network.api.personal.EmployeeNotificationSettingsPersonalApi
import com.calvotor.lite.shared.network.dto.notificationSettings.EmployeeNotificationSettings
import com.calvotor.lite.shared.network.dto.notificationSettings.NotificationType
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ILogService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class EmployeeNotificationSettingsService : KoinComponent {
    private val employeeNotificationSettingsApi: EmployeeNotificationSettingsPersonalApi by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()

    suspend fun loadSettings(
        success: (EmployeeNotificationSettings) -> Unit,
        fail: (String, Throwable?) -> Unit,
        finish: () -> Unit) {
        // Any Throwable here other than cancellation, including one thrown by success, reaches fail with the translated
        // "connection_failed" text and is then logged; finish runs afterwards in every case.
        try {
            // If the flow completes without emitting, first throws NoSuchElementException, and
            // that exception reaches fail like a network error.
            val settings = coroutineScope {
                employeeNotificationSettingsApi.getEmployeeNotificationSettings()
                    .first()
            }
            success(settings)
        } catch (ex: CancellationException) {
            // This catch must stay ahead of the Throwable branch, because otherwise a cancelled
            // load would call fail and be logged.
            throw ex
        } catch (ex: Throwable) {
            fail(translateRepository.translate("connection_failed"), ex)
            logService.log(ex)
        } finally {
            finish()
        }
    }

    suspend fun saveSettings(
        settings: Set<NotificationType>,
        success: () -> Unit,
        fail: (String, Throwable?) -> Unit,
        finish: () -> Unit) {
        try {
            // The emitted value is discarded, so only whether the first emission arrives matters.
            // An empty set is sent unchanged.
            employeeNotificationSettingsApi.saveEmployeeNotificationSettings(EmployeeNotificationSettings(settings))
                .first()
            success()
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            // If fail itself throws, the log call is skipped, but finish still runs.
            fail(translateRepository.translate("connection_failed"), ex)
            logService.log(ex)
        } finally {
            finish()
        }
    }
}
