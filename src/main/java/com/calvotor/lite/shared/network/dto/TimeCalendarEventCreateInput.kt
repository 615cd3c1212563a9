/*
 * Holds the data for creating a time-calendar event: start and end instants, each with its own
 * zone string, plus an all-day flag and defaulted options; JsonCompatible hands callers the
 * serializer generated for it.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class TimeCalendarEventCreateInput(
    val id: UUID? = UUID(),
    val isDataExists: Boolean = false,
    val employeeId: UUID? = null,
    val typeId: UUID? = null,
    var start: Instant,
    var end: Instant,
    var startDateTimeZone: String,
    var endDateTimeZone: String,
    val description: String? = null,
    val confirmed: Boolean = true,
    val allDay: Boolean,
    val openIfIntersection: Boolean = false
): JsonCompatible<TimeCalendarEventCreateInput>
{
    /**
     * Returns the serializer that the serialization plugin generates on the companion object.
     */
    override val serializer: KSerializer<TimeCalendarEventCreateInput>
        get() = Companion.serializer()

    /**
     * Declared empty so that Companion.serializer() can be named above.
     */
    companion object
}
