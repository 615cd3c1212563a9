/*
 * Loads the administrative controllers list and reports the result through callbacks instead of a
 * return value. load checks the network first, then reads the API flow, sorts the controllers
 * newest connection first, wraps each in ControllersItem and hands the list to success. Errors
 * reach fail with a translated message and are logged.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.model.items.ControllersItem
import com.calvotor.lite.shared.network.api.administration.ControllersAdministrativeApi
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ICheckNetworkService
import com.calvotor.lite.shared.service.ILogService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ControllersService : KoinComponent {

    private val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()
    private val checkNetworkService: ICheckNetworkService by inject()

    private val controllersAdministrativeApi: ControllersAdministrativeApi by inject()

    suspend fun load(
        fail: (errorMessage: String, throwable: Throwable?) -> Unit,
        finally: () -> Unit,
        success: (controllersItems: List<ControllersItem>) -> Unit,
    ) {
        try {
            if (!checkNetworkService.isNetworkAvailable()) {
                fail(translateRepository.translate("network_connection_is_required"), null)
                // The finally block still invokes the finally callback after this early return.
                return
            }
            // first() suspends for a single emission; an empty flow throws NoSuchElementException,
            // which the Throwable catch reports as a connection failure.
            val controllers = controllersAdministrativeApi.getControllers().first()
            success(
                controllers
                    .sortedByDescending { it.lastConnectedTime }
                    .map { ControllersItem(it) }
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported to fail as a
            // connection error.
            throw e
        } catch (e: Throwable) {
            fail(translateRepository.translate("connection_failed"), e)
            logService.log(e)
        } finally {
            finally.invoke()
        }
    }
}
