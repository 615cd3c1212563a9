/*
 * Request body with a required start and end instant, both encoded as ISO-8601 strings, and a
 * fetchOpenShifts flag that becomes true when absent from decoded input.
 */
package com.calvotor.lite.shared.network.dto.personal

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class TimeScheduleEventRequest(
    @Serializable(with = InstantIso8601Serializer::class)
    val startDateTime: Instant,
    @Serializable(with = InstantIso8601Serializer::class)
    val endDateTime: Instant,
    val fetchOpenShifts: Boolean = true
): JsonCompatible<TimeScheduleEventRequest> {
    /**
     * The unqualified serializer() call resolves to the companion's plugin-generated serializer,
     * so JsonCompatible callers get this class's serializer without naming the type.
     */
    override val serializer: KSerializer<TimeScheduleEventRequest>
        get() {
        return serializer()
    }
}
