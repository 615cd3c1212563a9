/*
 * Wraps the personal calendar-request API calls (delete, create, load event types) so each reports
 * through callbacks: success, a translated failure message, and a finally callback that runs after
 * either outcome. A successful delete or create emits true on MainViewModel.updateRequestsFlow.
 * The service also holds a pending attachment: callers set filePath, optionally fileName and
 * fileMediaType, then call addFile, which builds the single file item and signals
 * updateFileSubscription. clear resets the attachment state and the selected type.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.model.CalendarEventFileInfoItem
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.api.personal.TimeCalendarEmployeeRequestPersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeCalendarEventTypePersonalApi
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEventType
import com.calvotor.lite.shared.network.dto.timeCalendarEventRequest.TimeCalendarEventEmployeeRequest
import com.calvotor.lite.shared.network.mappers.TimeCalendarEventEmployeeRequestMapper
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ICheckNetworkService
import com.calvotor.lite.shared.service.ILogService
import com.calvotor.lite.shared.viewmodel.MainViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CalendarEventRequestService : KoinComponent {

    private val timeCalendarEmployeeRequestPersonalApi: TimeCalendarEmployeeRequestPersonalApi by inject()

    private val timeCalendarEventTypePersonalApi: TimeCalendarEventTypePersonalApi by inject()

    private val translateRepository: ITranslateRepository by inject()

    private val logService: ILogService by inject()

    private val checkNetworkService: ICheckNetworkService by inject()

    /**
     * Holds at most one attachment; each addFile replaces it rather than appending.
     */
    var file: CalendarEventFileInfoItem? = null

    var selectedType: TimeCalendarEventType? = null

    /**
     * The one buffered slot lets the non-suspending tryEmit in addFile succeed while a collector
     * is still handling an earlier emission.
     */
    val updateFileSubscription = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1
    )

    var filePath: String? = null

    var fileName: String? = null

    var fileMediaType: String? = null

    suspend fun delete(
        id: UUID,
        fail: (String) -> Unit,
        finally: () -> Unit,
        success: () -> Unit,
    ) {
        try {
            // first() waits for the flow's first value; any exception, whatever its kind, ends in
            // the generic connection_failed message.
            timeCalendarEmployeeRequestPersonalApi.delete(id).first()
            success.invoke()
            // Emitted only after success has run, so listeners can reload the request list; the
            // tryEmit result is ignored.
            MainViewModel.updateRequestsFlow.tryEmit(true)
        } catch (e: Throwable) {
            fail.invoke(translateRepository.translate("connection_failed"))
            logService.log(e)
        } finally {
            finally.invoke()
        }
    }

    suspend fun createEvent(
        event: TimeCalendarEventEmployeeRequest,
        files: List<CalendarEventFileInfoItem>,
        fail: (String) -> Unit,
        finally: () -> Unit,
        success: () -> Unit,
    ) {
        try {
            timeCalendarEmployeeRequestPersonalApi.create(TimeCalendarEventEmployeeRequestMapper.toDto(event), files).first()
            success.invoke()
            MainViewModel.updateRequestsFlow.tryEmit(true)
        } catch (e: Throwable) {
            // Order matters: a 422 is tested first, so a 422 whose body mentions fired still
            // yields select_calendar_event.
            if (e is ApiException && e.responseCode == 422) {
                fail.invoke(translateRepository.translate("select_calendar_event"))
            } else if (e is ApiException && e.responseBody.contains("fired")) {
                fail.invoke(translateRepository.translate("employee_is_fired"))
            } else {
                fail.invoke(translateRepository.translate("connection_failed"))
            }
            logService.log(e)
        } finally {
            finally.invoke()
        }
    }

    suspend fun loadTypes(
        fail: (String, Throwable?) -> Unit,
        finally: () -> Unit,
        success: (List<TimeCalendarEventType>) -> Unit
    ) {
        try {
            // The early return sits inside try, so finally still runs; the throwable passed is
            // null because nothing failed.
            if (checkNetworkService.isNetworkAvailable().not()) {
                fail.invoke(translateRepository.translate("network_connection_is_required"), null)
                return
            }
            val eventTypes = timeCalendarEventTypePersonalApi
                .findAll()
                .first()
                .filter { it.hidden.not() }
            success.invoke(eventTypes)
        } catch (e: Throwable) {
            fail.invoke(translateRepository.translate("connection_failed"), e)
            logService.log(e)
        } finally {
            finally.invoke()
        }
    }

    fun addFile() {
        val filePath = this.filePath
        if (filePath != null) {
            // With no fileName, "/storage/docs/scan.pdf" gives "scan.pdf"; a path without "/" is
            // used whole.
            val name = fileName ?: filePath.split("/").last()
            file = CalendarEventFileInfoItem(
                fileName = name,
                path = filePath,
                mimeType = fileMediaType
            )
            // Pending fields are reset, so a second addFile without a new filePath does nothing.
            this.filePath = null
            fileName = null
            fileMediaType = null
            updateFileSubscription.tryEmit(true)
        }
    }

    /**
     * Unlike addFile, clearing emits nothing on updateFileSubscription.
     */
    fun clear() {
        filePath = null
        fileName = null
        fileMediaType = null
        file = null
        selectedType = null
    }

}
