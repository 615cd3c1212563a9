/*
 * Fetches the label list and reports the result through three callbacks: fail with a translated
 * message, success with the labels, and always last. The network check runs first, and only the
 * first emission of getAll is used.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.SharedLabel
import com.calvotor.lite.shared.network.api.administration.LabelsApi
import com.calvotor.lite.shared.repository.ITranslateRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LabelsService : KoinComponent {
    private val labelsApi: LabelsApi by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()
    private val checkNetworkService: ICheckNetworkService by inject()

    suspend fun loadLabels(
        fail: (String, Throwable?) -> Unit,
        always: () -> Unit,
        success: (labels: List<SharedLabel>) -> Unit
    ) {
        try {
            if (checkNetworkService.isNetworkAvailable() == false) {
                fail(translateRepository.translate("network_connection_is_required"), null)
                // Returning here still runs the finally block, so always fires after fail even
                // though no fetch happens.
                return
            }
            coroutineScope {
                // Because success runs inside the try, an exception thrown by the callback itself
                // also triggers fail and a log entry.
                success(
                    labelsApi.getAll().first().data
                )
            }
        } catch (t: Throwable) {
            fail(translateRepository.translate("connection_failed"), t)
            logService.log(t)
        } finally {
            always()
        }
    }
}
