/*
 * Builds the network requests for the personal time-clock endpoints. Every method hands a path,
 * HTTP method and payload to the inherited requestResponseLessFlow and returns its Flow of
 * VoidResponse. All four set apiRequest to true and read settingsRepository.url on each call, so a
 * changed base URL applies to later calls. Three send a DTO as data; the files upload sends a
 * multipart request instead.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.VoidResponse
import com.calvotor.lite.shared.network.dto.sync.AccessEventDataHeaderListDto
import com.calvotor.lite.shared.network.dto.sync.AccessEventDto
import com.calvotor.lite.shared.network.dto.sync.AccessEventFileBatchDelete
import com.calvotor.lite.shared.network.dto.sync.MobileTimeClockAccessEventBatchDto

import io.ktor.http.HttpMethod

import kotlinx.coroutines.flow.Flow

/**
 * Holds no state of its own; each call builds a fresh request from its arguments.
 */
class TimeClockPersonalApi : Api() {

    /**
     * Posts one AccessEventDto as the body; the batch and files methods use sub-paths of this same
     * path.
     */
    fun notifyEvent(deviceRegistrationRequestDto: AccessEventDto): Flow<VoidResponse> {
        return requestResponseLessFlow(
            url = "mobile/personal/time-clock/change-last-interval",
            httpMethod = HttpMethod.Post,
            data = deviceRegistrationRequestDto,
            apiRequest = true,
            baseUrl = settingsRepository.url
        )
    }

    /**
     * Sends the header list as a JSON form part named "data", with data left null. The
     * bytes go as a single "file" part. With no bytes the file part is omitted and a missing name
     * becomes an empty string.
     */
    fun sendEventsData(
        dataDto: AccessEventDataHeaderListDto,
        fileName: String? = null,
        byteArray: ByteArray? = null
    ) = requestResponseLessFlow(
        url = "mobile/personal/time-clock/change-last-interval/files",
        httpMethod = HttpMethod.Post,
        data = null,
        apiRequest = true,
        baseUrl = settingsRepository.url,
        multipartRequest = MultipartRequest(
            request = dataDto,
            requestKeyName = "data",
            files = if (byteArray == null) null else listOf(byteArray),
            fileNames = listOf(fileName ?: ""),
            filesKeyName = "file"
        )
    )

    /**
     * Sends many events in one POST to the batch sub-path.
     */
    fun sendAccessEventsBatch(batchDto: MobileTimeClockAccessEventBatchDto) = requestResponseLessFlow(
        url = "mobile/personal/time-clock/change-last-interval/batch",
        httpMethod = HttpMethod.Post,
        apiRequest = true,
        baseUrl = settingsRepository.url,
        data = batchDto
    )

    /**
     * This is the only PUT, and it targets a different path from the change-last-interval calls.
     */
    fun deleteAccessEventFiles(batchDto: AccessEventFileBatchDelete) = requestResponseLessFlow(
        url = "mobile/personal/time-clock/delete-access-event-data/batch",
        httpMethod = HttpMethod.Put,
        apiRequest = true,
        baseUrl = settingsRepository.url,
        data = batchDto
    )
}
