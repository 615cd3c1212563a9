/*
 * Serializable input payload holding an employee id, an event id, a start/end time range and a
 * request status. Every field is a nullable var with a default, so an instance can be built empty
 * and filled in later. The UUIDs use the kotlinx.uuid default serializer, the instants encode as
 * ISO-8601 strings, and status starts as PENDING unless given.
 */
package com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.RequestStatus
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class TimeScheduleEmployeeRequestInput(
    @Serializable(with = Serializer.Default::class)
    var employeeId: UUID? = null,
    @Serializable(with = Serializer.Default::class)
    var eventId: UUID? = null,
    @Serializable(with = InstantIso8601Serializer::class)
    var start: Instant? = null,
    @Serializable(with = InstantIso8601Serializer::class)
    var end: Instant? = null,
    var status: RequestStatus? = RequestStatus.PENDING
) : JsonCompatible<TimeScheduleEmployeeRequestInput> {
    /**
     * Satisfies JsonCompatible by returning the serializer that the kotlinx.serialization plugin
     * generates for this class, fetched on each access rather than stored.
     */
    override val serializer: KSerializer<TimeScheduleEmployeeRequestInput>
        get() = serializer()
}
