/*
 * Fetches shifts from the administrative or the personal API, sorts them by name ignoring case,
 * and reports the outcome through caller-supplied callbacks. The network check runs first, and
 * complete is called last on every path, including the early return.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.api.administration.ShiftsAdministrativeApi
import com.calvotor.lite.shared.network.api.personal.ShiftsPersonalApi
import com.calvotor.lite.shared.network.dto.personal.shifts.Shift
import com.calvotor.lite.shared.repository.ITranslateRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ShiftService : KoinComponent {

    private val shiftsAdministrativeApi: ShiftsAdministrativeApi by inject()
    private val shiftsPersonalApi: ShiftsPersonalApi by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()
    private val checkNetworkService: ICheckNetworkService by inject()

    suspend fun loadShifts(
        administrative: Boolean,
        fail: (message: String, exception: Throwable?) -> Unit,
        complete: () -> Unit,
        success: (shifts: List<Shift>) -> Unit,
    ) {
        try {
            // With no network, fail gets a translated message and a null exception.
            if (!checkNetworkService.isNetworkAvailable()) {
                fail(translateRepository.translate("network_connection_is_required"), null)
                return
            }

            // Only the first emission of each API flow is used; shifts with a null name sort
            // first, since sortedBy puts null keys ahead.
            val shifts = coroutineScope {
                if (administrative) {
                    shiftsAdministrativeApi.getShifts().first()
                } else {
                    shiftsPersonalApi.getShifts().first()
                }.sortedBy { it.name?.lowercase() }
            }

            success(shifts)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            fail(translateRepository.translate("connection_failed"), e)
            logService.log(e)
        } finally {
            complete()
        }
    }

}
