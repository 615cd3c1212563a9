/*
 * Serializable payload pairing a list of employee request responses with a set of location UUIDs,
 * handed to JsonCompatible through its serializer property.
 */
package com.calvotor.lite.shared.network.dto.timeCalendarEventRequest

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class TimeCalendarEventEmployeeRequestDataResponse(
    val responses: List<TimeCalendarEventEmployeeRequestResponse>,
    val filterLocationIds: Set<@Serializable(with = Serializer.Default::class) UUID>,
) : JsonCompatible<TimeCalendarEventEmployeeRequestDataResponse> {
    override val serializer: KSerializer<TimeCalendarEventEmployeeRequestDataResponse>
        get() = serializer()
}
