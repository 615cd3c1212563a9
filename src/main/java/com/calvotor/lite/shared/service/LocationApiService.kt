/*
 * Fetches the location list from the API, sorts it by name ignoring case, and reports the outcome
 * through callbacks instead of a return value. A network check runs first, and when offline, fail
 * gets a translated message and no request is made. Any throwable ends in fail with a translated
 * message and is then logged. finally() runs after every path.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.api.LocationApi
import com.calvotor.lite.shared.network.dto.location.Location
import com.calvotor.lite.shared.repository.ITranslateRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LocationApiService : KoinComponent {
    private val locationApi: LocationApi by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()
    private val checkNetworkService: ICheckNetworkService by inject()

    suspend fun loadLocations(
        accountAllowed : Boolean = true,
        withArchived : Boolean = false,
        fail: (message: String?, e: Throwable?) -> Unit,
        finally: () -> Unit,
        success: (locations: List<Location>) -> Unit
    ) {
        try {
            val isNetworkAvailable = checkNetworkService.isNetworkAvailable()
            if (!isNetworkAvailable) {
                fail(translateRepository.translate("network_connection_is_required"), null)
            } else {
                val locations = coroutineScope {
                    val locationsCollection = locationApi.get(accountAllowed, withArchived)
                    // Only the first emission of the flow is taken, and its data list becomes the
                    // result.
                    val locationsData = locationsCollection.first().data
                    locationsData.sortedBy { it.name.lowercase() }
                }
                // Because success runs inside the try, an exception it throws is also reported
                // through fail.
                success(locations)
            }
        } catch (e: Throwable) {
            fail(translateRepository.translate("connection_failed"), e)
            logService.log(e)
        } finally {
            finally()
        }
    }
}
