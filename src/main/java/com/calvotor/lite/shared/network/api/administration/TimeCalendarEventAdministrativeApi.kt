/*
 * Wraps the organization time-calendar-event HTTP endpoints, one method per call, with no shared
 * state and no required call order. Each method builds a path and an HTTP method and passes them,
 * with an optional JSON body or multipart payload, to a helper inherited from Api, then returns
 * that helper's Flow. Lists are read through dataRequestForListFlow, writes with no result go
 * through requestResponseLessFlow, and the raw file download goes through
 * dataRequestFlowWithByteResponse. Employee, event and file ids are placed into paths with string
 * templates.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.CalendarEventFileInfoItem
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.VoidResponse
import com.calvotor.lite.shared.network.dto.TimeCalendarEventCreateInput
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEvent
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEventRequest
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEventType

import io.ktor.http.ContentType
import io.ktor.http.HttpMethod

import kotlinx.coroutines.flow.Flow
import kotlinx.uuid.UUID

class TimeCalendarEventAdministrativeApi : Api() {

    /**
     * The filter is sent as a POST body rather than as query parameters.
     */
    fun getTimeCalendarEvents(
        request: TimeCalendarEventRequest,
    ): Flow<List<TimeCalendarEvent>?> = dataRequestForListFlow(
        "mobile/organization/time-calendar-events",
        HttpMethod.Post,
        request
    )

    fun getTimeCalendarEventTypes(): Flow<List<TimeCalendarEventType>?> = dataRequestForListFlow(
        "mobile/organization/calendars-event-types",
        HttpMethod.Get,
    )

    /**
     * Items without bytes are skipped; a missing name or MIME type is sent as empty, so files,
     * filenames and contentTypes stay paired by index. A null files list sends three empty
     * lists.
     */
    fun create(
        request: TimeCalendarEventCreateInput,
        files: List<CalendarEventFileInfoItem>?,
    ): Flow<VoidResponse?> = requestResponseLessFlow(
        "mobile/organization/time-calendar-events/${request.employeeId}/events",
        HttpMethod.Post,
        multipartRequest = MultipartRequest(
            request = request,
            files = files?.mapNotNull { it.byteArray } ?: listOf(),
            fileNames = files?.filter { it.byteArray != null }?.map { it.fileName.orEmpty() } ?: listOf(),
            contentTypes = files?.filter { it.byteArray != null }?.map {
                // "type/subtype" -> ContentType, missing parts become empty
                val types = it.mimeType?.split("/")
                // Examples: "image/png" gives image and png, "text" gives text and an empty
                // subtype, and "a/b/c" keeps only a and b.
                if (it.mimeType == null || types == null) {
                    ContentType(contentType = "", contentSubtype = "")
                } else {
                    ContentType(
                        contentType = types.firstOrNull().orEmpty(),
                        contentSubtype = types.getOrNull(1).orEmpty()
                    )
                }
            } ?: listOf(),
        )
    )

    /**
     * Reuses the create input type, taking the event id from request.id, and sends it as a JSON
     * body without files.
     */
    fun update(
        request: TimeCalendarEventCreateInput,
    ): Flow<VoidResponse?> = requestResponseLessFlow(
        "mobile/organization/time-calendar-events/${request.employeeId}/events/${request.id}",
        HttpMethod.Put,
        request
    )

    /**
     * The ids are nullable, and a null id is written into the path as the text "null".
     */
    fun delete(
        employeeId: UUID?,
        eventId: UUID?,
    ): Flow<VoidResponse?> = requestResponseLessFlow(
        "mobile/organization/time-calendar-events/$employeeId/events/$eventId",
        HttpMethod.Delete,
    )

    /**
     * The file is addressed by event id, with the file id as a query parameter and no employee id.
     */
    fun getFile(
        eventId: UUID,
        fileId: UUID,
    ): Flow<ByteArray?> = dataRequestFlowWithByteResponse(
        "mobile/organization/time-calendar-events/$eventId/files?fileId=$fileId",
        HttpMethod.Get,
    )

    /**
     * A null fileName gives an empty fileNames list, unlike create, which keeps an empty name. A
     * null contentType gives an empty type and an empty subtype. The response is read as the
     * updated TimeCalendarEvent.
     */
    fun addFile(
        eventId: UUID?,
        byteArray: ByteArray,
        fileName: String?,
        contentType: String?,
    ): Flow<TimeCalendarEvent?> = dataRequestFlow(
        "mobile/organization/time-calendar-events/$eventId/files",
        HttpMethod.Post,
        multipartRequest = MultipartRequest(
            files = listOf(byteArray),
            fileNames = listOfNotNull(fileName),
            contentType = ContentType(
                contentType = contentType?.split("/")?.getOrNull(0).orEmpty(),
                contentSubtype = contentType?.split("/")?.getOrNull(1).orEmpty()
            )
        )
    )

    /**
     * This path puts an events segment before the event id and has no employee id.
     */
    fun deleteFile(
        eventId: UUID?,
        fileId: UUID?,
    ): Flow<VoidResponse?> = requestResponseLessFlow(
        "mobile/organization/time-calendar-events/events/$eventId/files/$fileId",
        HttpMethod.Delete,
    )
}
