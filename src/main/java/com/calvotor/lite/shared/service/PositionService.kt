/*
 * Fetches positions from either the administrative or the personal API and reports them through
 * caller-supplied callbacks. Koin injects the APIs, translation, logging and network check lazily
 * on first use. Completed is always called last, after success or fail.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.api.administration.PositionsAdministrativeApi
import com.calvotor.lite.shared.network.api.personal.PositionsPersonalApi
import com.calvotor.lite.shared.network.dto.administration.Position
import com.calvotor.lite.shared.repository.ITranslateRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PositionService: KoinComponent {

    private val positionsAdministrativeApi: PositionsAdministrativeApi by inject()

    private val positionsPersonalApi: PositionsPersonalApi by inject()

    private val translateRepository: ITranslateRepository by inject()

    private val logService: ILogService by inject()

    private val checkNetworkService: ICheckNetworkService by inject()

    suspend fun loadPositions(administrative: Boolean, fail: (error: String, exception: Throwable?) -> Unit, completed: () -> Unit, success: (List<Position>) -> Unit) {
        try {
            // Without a network, no request is made and fail gets a translated message with a null
            // exception.
            if (!checkNetworkService.isNetworkAvailable()) {
                fail.invoke(translateRepository.translate("network_connection_is_required"), null)
            } else {
                // Uses only the first list each API flow emits, keeps positions whose hidden is
                // exactly false (null counts as hidden), then sorts by lowercased name with null
                // names first.
                val result = coroutineScope {
                    return@coroutineScope if (administrative) {
                        positionsAdministrativeApi.getPositions().first()
                    } else {
                        positionsPersonalApi.getPositions().first()
                    }.filter { it.hidden == false }.sortedBy { it.name?.lowercase() }
                }
                // An exception thrown inside success is caught below too, so fail can follow
                // success.
                success.invoke(result)
            }
        } catch (e: Throwable) {
            // Any throwable is reported as a translated connection failure along with its cause,
            // then logged.
            fail.invoke(translateRepository.translate("connection_failed"), e)
            logService.log(e)
        } finally {
            completed.invoke()
        }
    }
}
