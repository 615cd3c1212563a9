/*
 * Loads the full report for the access event held in selectEventId, adds position and group names
 * and any photo bytes to it, and can also fetch one data item of that event. Both suspend
 * functions report through callbacks: either fail or success runs, and finallyAction runs in every
 * case, including failure. selectEventId is shared state read by both methods, so it should be set
 * before either is called. Cancellation is rethrown rather than reported.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.api.administration.AccessEventsReportAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.EmployeeAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.PositionsAdministrativeApi
import com.calvotor.lite.shared.network.dto.administration.accessEventsReport.AccessEventFullDataResponse
import com.calvotor.lite.shared.network.dto.sync.AccessEventDataType
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ICheckNetworkService
import com.calvotor.lite.shared.service.ILogService
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.uuid.UUID
import kotlin.coroutines.cancellation.CancellationException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccessEventReportDataBaseService : SelectDataBaseService(), KoinComponent {
    private val checkNetworkService: ICheckNetworkService by inject()
    private val logService: ILogService by inject()
    private val translateRepository: ITranslateRepository by inject()

    private val positionsAdministrativeApi : PositionsAdministrativeApi by inject()
    private val employeeAdministrativeApi : EmployeeAdministrativeApi by inject()
    private val accessEventsReportAdministrativeApi : AccessEventsReportAdministrativeApi by inject()

    /**
     * Null is passed as is to the API calls in both methods.
     */
    var selectEventId : UUID?= null

    suspend fun loadAccessEventData(
        fail: (message: String, ex: Throwable?) -> Unit,
        finallyAction: () -> Unit,
        success: (AccessEventFullDataResponse) -> Unit
    ) {
        try {
            // Without network no request is made, and fail gets a translated message with a null
            // throwable.
            if (checkNetworkService.isNetworkAvailable()) {
                // combine emits once each of the three flows has emitted. Then first() takes that
                // result and stops collecting, so success runs at most once.
                combine(
                    positionsAdministrativeApi.getPositions(),
                    employeeAdministrativeApi.getGroups(),
                    accessEventsReportAdministrativeApi.getAccessEventFullData(selectEventId)
                ) { p, e, a ->
                    val positions = p.associateBy { it.id }
                    // associateBy keeps the last entry when ids repeat.
                    val employeeGroups = e.associateBy { it.id }

                    val dataHeaders = a.dataHeaders

                    // Only PHOTO headers with a non-null id are fetched. Null dataHeaders gives
                    // null, which orEmpty treats as an empty list.
                    val photoIds = dataHeaders?.filter { it.type == AccessEventDataType.PHOTO }?.mapNotNull { it.id }

                    val photoList = mutableListOf<ByteArray>()

                    if (photoIds.orEmpty().isNotEmpty()) {
                        // photo loading errors are logged; the event is then returned without photos
                        try {
                            // One flow per photo id, combined into one. Null results are dropped,
                            // so for three ids where the second returns null, photoList gets two
                            // entries.
                            combine(
                                *photoIds.orEmpty()
                                    .map { accessEventsReportAdministrativeApi.getAccessEventData(selectEventId, it) }
                                    .toTypedArray()
                            ) { result->
                                photoList.addAll(result.mapNotNull { it })
                            }.first()
                        } catch (e: Throwable) {
                            // Cancellation must propagate; other photo errors are swallowed so the
                            // event still loads.
                            if (e is CancellationException) throw e
                            logService.log(e)
                        }
                    }

                    // This mutates the response in place. An id missing from the lookup maps gives
                    // a null name.
                    a.apply {
                        position = positions[employee?.currentPositionAssignment?.positionId]?.name
                        group = employeeGroups[employee?.groupId]?.name
                        photos = photoList
                    }.let(success)
                }.first()
            } else {
                fail.invoke(translateRepository.translate("network_connection_is_required"), null)
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            logService.log(e)
            // Any other failure, including one thrown inside success, is logged and reported as
            // connection_failed.
            fail.invoke(translateRepository.translate("connection_failed"), e)
        } finally {
            finallyAction.invoke()
        }

    }

    suspend fun loadAccessEventDataPhoto(
        dataId: UUID,
        finallyAction: () -> Unit,
        fail: (message: String) -> Unit,
        success: (content: ByteArray) -> Unit
    ) {

        try {
            // first() throws if the flow ends without emitting, and that lands in the catch below.
            accessEventsReportAdministrativeApi.getAccessEventData(selectEventId, dataId).first()
                .also(success)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // Here fail runs before logging, which is the reverse of the order in
            // loadAccessEventData.
            fail.invoke(translateRepository.translate("failed_to_load_file"))
            logService.log(e)
        } finally {
            finallyAction.invoke()
        }
    }

}
