/*
 * Builds the personal time-calendar request calls, deleting a request by id and creating one as a
 * multipart POST with attached files, each returned as a Flow<VoidResponse> through the inherited
 * requestResponseLessFlow.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.model.CalendarEventFileInfoItem
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.VoidResponse
import com.calvotor.lite.shared.network.dto.timeCalendarEventRequest.TimeCalendarEventEmployeeRequestInput

import io.ktor.http.ContentType
import io.ktor.http.HttpMethod

import kotlinx.coroutines.flow.Flow
import kotlinx.uuid.UUID

class TimeCalendarEmployeeRequestPersonalApi : Api() {
    fun delete(requestId: UUID): Flow<VoidResponse> = requestResponseLessFlow(
        url = "mobile/personal/time-calendar-requests/$requestId",
        httpMethod = HttpMethod.Delete,
    )

    /**
     * Files, names and content types all pass the same byteArray != null filter, so the three
     * lists stay aligned by index. Files without bytes are dropped, a missing name becomes empty,
     * and null files yields three empty lists.
     */
    fun create(
        request: TimeCalendarEventEmployeeRequestInput,
        files: List<CalendarEventFileInfoItem>?,
    ): Flow<VoidResponse> = requestResponseLessFlow(
        url = "mobile/personal/time-calendar-requests",
        httpMethod = HttpMethod.Post,
        multipartRequest = MultipartRequest(
            request = request,
            files = files?.mapNotNull { it.byteArray } ?: emptyList(),
            fileNames = files?.filter { it.byteArray != null }?.map { it.fileName.orEmpty() } ?: emptyList(),
            // MIME type "type/subtype" is split into its two parts; missing parts become empty
            contentTypes = files?.filter { it.byteArray != null }?.map {
                // For example, "image/png" gives ContentType("image", "png"), "text" gives
                // ("text", ""), and anything after a second slash is ignored.
                it.mimeType?.split("/")?.let { types -> ContentType(types.firstOrNull() ?: "", types.getOrNull(1) ?: "") }
                    ?: ContentType("", "")
            } ?: emptyList(),
        ),
    )
}
