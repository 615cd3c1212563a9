/*
 * Describes a stored file's UUID, display name and MIME type, and hands out its own generated
 * serializer through JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class TimeCalendarEventData(
    @Serializable(with = Serializer.Default::class)
    val fileId: UUID,
    val name: String,
    val mimeType: String,
) : JsonCompatible<TimeCalendarEventData> {
    /**
     * Returns the plugin-generated serializer, so JsonCompatible callers can encode or decode this
     * type without naming it.
     */
    override val serializer: KSerializer<TimeCalendarEventData>
        get() = serializer()
}
