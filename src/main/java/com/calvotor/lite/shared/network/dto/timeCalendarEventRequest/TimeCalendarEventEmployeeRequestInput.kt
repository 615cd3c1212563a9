/*
 * Mutable, serializable input for an employee's calendar event request: every property starts as
 * null or false, so a caller sets only the fields it needs before the object is encoded.
 */
package com.calvotor.lite.shared.network.dto.timeCalendarEventRequest

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.RequestStatus
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class TimeCalendarEventEmployeeRequestInput : JsonCompatible<TimeCalendarEventEmployeeRequestInput> {
    @Serializable(with = Serializer.Default::class)
    var employeeId: UUID? = null

    var status: RequestStatus? = null

    /**
     * Start and end are written as ISO-8601 instant text by kotlinx-datetime's serializer.
     */
    @Serializable(with = InstantIso8601Serializer::class)
    var start: Instant? = null

    @Serializable(with = InstantIso8601Serializer::class)
    var end: Instant? = null

    @Serializable(with = Serializer.Default::class)
    var typeId: UUID? = null

    var employeeComment: String? = null

    var allDay: Boolean = false

    /**
     * Zone identifiers travel as plain strings, separate from the start and end instants.
     */
    var startDateTimeZone : String? = null

    var endDateTimeZone : String? = null

    override val serializer: KSerializer<TimeCalendarEventEmployeeRequestInput>
        get() = serializer()
}
