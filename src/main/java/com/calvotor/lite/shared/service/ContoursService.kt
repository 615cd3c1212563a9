/*
 * Loads the contour list from the administrative API and hands it to the caller through callbacks.
 * It checks the network first, then prepends a translated "not selected" placeholder. `finally`
 * runs after success and after every failure path. `selectedContour` holds the caller's current
 * choice.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.api.administration.ContoursAdministrativeApi
import com.calvotor.lite.shared.network.dto.administration.Contour
import com.calvotor.lite.shared.repository.ITranslateRepository
import kotlinx.coroutines.flow.first
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ContoursService: KoinComponent {
    private val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()
    private val checkNetworkService: ICheckNetworkService by inject()
    private val contoursAdministrativeApi: ContoursAdministrativeApi by inject()
    /**
     * Stays null until `validateContourAndSelect` stores a value, which may be the placeholder
     * itself.
     */
    var selectedContour: Contour? = null

    suspend fun loadContours(
        fail: (errorMessage: String, throwable: Throwable?) -> Unit,
        finally: () -> Unit,
        success: (List<Contour>) -> Unit
    ) {
        try {
            // The early `return` is inside `try`, so the `finally` callback still fires after this
            // `fail`.
            if (!checkNetworkService.isNetworkAvailable()) {
                fail.invoke(translateRepository.translate("network_connection_is_required"), null)
                return
            }

            var contoursMap = mutableMapOf<UUID?, Contour>()
            // Only the first flow emission is used. `associateBy` keeps the last contour per id in
            // first-seen order, so ids [a, b, a] yield two values: the second a, then b.
            contoursMap.putAll(contoursAdministrativeApi.getContours().first().associateBy { it.id })

            // Because the placeholder is placed first, it is always element 0 of the list passed
            // to `success`.
            val nullContour = Contour()
            nullContour.name= translateRepository.translate("not_selected")
            success.invoke(listOf(nullContour) + contoursMap.values)

        } catch (e: Throwable) {
            // This also catches anything thrown by the `success` callback, which is then reported
            // as a connection failure.
            fail("${translateRepository.translate("connection_failed")}", e)
            logService.log(e)
        } finally {
            finally.invoke()
        }
    }

    fun validateContourAndSelect(value: Contour?) {
        selectedContour = value
    }
}
