/*
 * Mutable input record for a time-availability event, serialized with kotlinx.serialization; every
 * field starts null except allDay, which defaults to false.
 */
package com.calvotor.lite.shared.network.dto.timeAvailability

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class TimeAvailabilityEventInput: JsonCompatible<TimeAvailabilityEventInput> {
    /**
     * UUID fields go through the kotlinx.uuid default serializer.
     */
    @Serializable(with = Serializer.Default::class) var id : UUID? = null
    var type : EmployeeTimeAvailabilityType? = null
    @Serializable(with = Serializer.Default::class) var employeeId : UUID? = null
    /**
     * Start and end are encoded as ISO-8601 text.
     */
    @Serializable(with = InstantIso8601Serializer::class) var start: Instant? = null
    @Serializable(with = InstantIso8601Serializer::class) var end : Instant? = null
    var description : String? = null
    var allDay = false

    override val serializer: KSerializer<TimeAvailabilityEventInput>
        get() {
        // Returns the plugin-generated serializer for this class, which JsonCompatible uses.
        return serializer()
    }
}
