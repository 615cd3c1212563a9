/*
 * Wraps the location call API so that creating a location call, changing its status and changing
 * its location list report their results through callbacks. Each method awaits the first value
 * from the API flow and then calls success. On any throwable it passes a translated
 * "connection_failed" message and the exception to fail, then logs the exception. Finally runs in
 * every case.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.api.administration.LocationCallApi
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.network.dto.administration.locationCall.LocationCall
import com.calvotor.lite.shared.network.dto.administration.locationCall.LocationCallRequest
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ILogService
import com.calvotor.lite.shared.viewmodel.timeschedule.TimeScheduleCreateLocationCallViewModel
import kotlinx.coroutines.flow.first
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LocationCallService: KoinComponent {
    private val locationCallApi by inject<LocationCallApi>()
    private val translateRepository by inject<ITranslateRepository>()
    private val logService by inject<ILogService>()

    /**
     * Mutable selection that defaults to SCHEDULE; no method in this class reads or changes it.
     */
    var selectedType: TimeScheduleCreateLocationCallViewModel.SelectType = TimeScheduleCreateLocationCallViewModel.SelectType.SCHEDULE

    suspend fun create(
        timeScheduleEventId: UUID,
        locationIds: List<UUID>,
        success: ((LocationCall) -> Unit),
        fail: ((String, Throwable?) -> Unit),
        finally: (() -> Unit)
    ) {
        try {
            // Only the first emission is used. If the flow completes without emitting, first()
            // throws NoSuchElementException, and the catch below handles it.
            success(locationCallApi.create(LocationCallRequest(timeScheduleEventId, locationIds)).first())
        } catch (ex: Throwable) {
            // fail runs before logging, so if fail throws, the log call is skipped, though finally
            // still runs.
            fail(translateRepository.translate("connection_failed"), ex)
            logService.log(ex)
        } finally {
            finally()
        }
    }

    suspend fun setStatus(
        callId: UUID,
        status: RequestStatus,
        success: (() -> Unit),
        fail: ((String, Throwable?) -> Unit),
        finally: (() -> Unit)
    ) {
        try {
            // The emitted value is discarded; success only means the call completed without
            // throwing.
            locationCallApi.update(callId, status).first()
            success()
        } catch (ex: Throwable) {
            fail(translateRepository.translate("connection_failed"), ex)
            logService.log(ex)
        } finally {
            finally()
        }
    }

    suspend fun setLocationIds(
        callId: UUID,
        locationIds: List<UUID>,
        success: (() -> Unit),
        fail: ((String, Throwable?) -> Unit),
        finally: (() -> Unit)
    ) {
        try {
            // Calls the update overload that takes the location id list instead of a status.
            locationCallApi.update(callId, locationIds).first()
            success()
        } catch (ex: Throwable) {
            fail(translateRepository.translate("connection_failed"), ex)
            logService.log(ex)
        } finally {
            finally()
        }
    }
}
