/*
 * Calendar event type sent as JSON; a decoded payload without color or hidden gets null and false.
 */
package com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class TimeCalendarEventType(
    @Serializable(Serializer.Default::class)
    val id: UUID,
    val name: String,
    val color: String? = null,
    val hidden: Boolean = false
) : JsonCompatible<TimeCalendarEventType> {
    /**
     * Hands back the generated serializer, so JsonCompatible callers can encode this type without
     * naming it.
     */
    override val serializer: KSerializer<TimeCalendarEventType>
        get() = TimeCalendarEventType.serializer()
}
