/*
 * Wraps the administrative calendar-event API calls for create, update, delete, file attach and
 * file removal behind one callback pattern. Each method suspends until the API flow emits its
 * first value, then calls success. Any error is turned into a translated message passed to fail
 * and is then logged. loading is called from finally, so it runs after success, after failure,
 * after an early validation return and also when cancellation is rethrown. Dependencies are
 * resolved lazily from Koin on first use.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.IReadFile
import com.calvotor.lite.shared.model.CalendarEventFileInfoItem
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.api.administration.TimeCalendarEventAdministrativeApi
import com.calvotor.lite.shared.network.dto.TimeCalendarEventCreateInput
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEvent
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ILogService

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.uuid.UUID

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CalendarEventAdministrativeService : KoinComponent {
    private val timeCalendarEmployeeRequestPersonalApi: TimeCalendarEventAdministrativeApi by inject()
    /**
     * Only deleteCalendarEvent uses this field; every other API call in this class goes through
     * the field above.
     */
    private val timeCalendarEventAdministrativeApi: TimeCalendarEventAdministrativeApi by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()
    private val readFile: IReadFile by inject()
    suspend fun createEvent(
        event: TimeCalendarEventCreateInput,
        files: MutableList<CalendarEventFileInfoItem>,
        fail: (message: String) -> Unit,
        loading: () -> Unit,
        success: () -> Unit,
    ) {
        try {
            // Reads each attached file's bytes from its path into the item before upload. Items
            // with a null path keep whatever byteArray they already hold. This step runs before
            // the id check below.
            files.forEach { item ->
                item.path?.let {
                    item.byteArray = readFile.readFile(it)
                }
            }
            // Both ids are required. If either is missing, the user gets a translated prompt, no
            // request is sent, and finally still calls loading.
            if (event.employeeId == null || event.typeId == null) {
                fail(translateRepository.translate("select_calendar_event_and_employee"))
                return
            }
            // first() waits for one emission and discards the value. A flow that completes without
            // emitting throws NoSuchElementException, which the catch below reports as
            // connection_failed.
            timeCalendarEmployeeRequestPersonalApi.create(event, files).first()
            success()
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine actually stops instead of being shown as a
            // connection error.
            if (e is CancellationException) throw e
            // Only an ApiException whose response body contains "fired" maps to employee_is_fired.
            // A timeout, or an ApiException without that text, maps to connection_failed.
            fail(
                translateRepository.translate(
                    if((e is ApiException) && e.responseBody.contains("fired")) "employee_is_fired" else "connection_failed"
                )
            )
            logService.log(e)
        } finally {
            loading()
        }
    }
    suspend fun updateEvent(
        event: TimeCalendarEventCreateInput,
        fail: (message: String) -> Unit,
        loading: () -> Unit,
        success: () -> Unit,
    ) {
        try {
            if (event.employeeId == null || event.typeId == null) {
                fail(translateRepository.translate("select_calendar_event_and_employee"))
                return
            }
            // Unlike createEvent, no file bytes are loaded or sent here.
            timeCalendarEmployeeRequestPersonalApi.update(event).first()
            success()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            fail(
                translateRepository.translate(
                    if((e is ApiException) && e.responseBody.contains("fired")) "employee_is_fired" else "connection_failed"
                )
            )
            logService.log(e)
        } finally {
            loading()
        }
    }

    suspend fun deleteCalendarEvent(
        employeeId: UUID,
        eventId: UUID,
        fail: (message: String) -> Unit,
        loading: () -> Unit,
        success: () -> Unit,
    ) {
        try {
            // No id check is done here, and every failure, including an ApiException, is reported
            // as connection_failed.
            timeCalendarEventAdministrativeApi.delete(employeeId, eventId)
                .first()
            success()

        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            fail(
                translateRepository.translate("connection_failed")
            )
            logService.log(e)

        } finally {
            loading()
        }
    }

    suspend fun addFile(
        eventId: UUID,
        file: CalendarEventFileInfoItem,
        fail: (message: String) -> Unit,
        loading: () -> Unit,
        success: (event: TimeCalendarEvent) -> Unit,
    ) {
        try {
            // A null path is passed to readFile as an empty string. The !! below turns a null read
            // result into a NullPointerException, which the catch reports as connection_failed.
            file.byteArray = readFile.readFile(file.path ?: "")
            val event = timeCalendarEmployeeRequestPersonalApi.addFile(
                eventId,
                readFile.readFile(file.path ?: "")!!,
                file.fileName,
                file.mimeType,
            ).first()
            // success receives the event the server returns after the upload. A null result throws
            // here and is reported as connection_failed.
            success(event!!)

        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            fail(
                translateRepository.translate("connection_failed")
            )
            logService.log(e)

        } finally {
            loading()
        }
    }

    suspend fun deleteFile(
        eventId: UUID,
        fileId: UUID,
        fail: (message: String) -> Unit,
        loading: () -> Unit,
        success: () -> Unit,
    ) {
        try {
            // Any failure here, whatever its cause, is reported as connection_failed and logged.
            timeCalendarEmployeeRequestPersonalApi.deleteFile(eventId, fileId).first()
            success()

        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            fail(
                translateRepository.translate("connection_failed")
            )
            logService.log(e)

        } finally {
            loading()
        }
    }
}
