/*
 * Request body whose start and end instants are both optional and default to null; with default
 * Json settings a null bound equals its default and is left out of the output.
 */
package com.calvotor.lite.shared.network.dto.personal

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class TimeSchedulePersonalDataRequest(
    @Serializable(with = InstantIso8601Serializer::class)
    val start: Instant? = null,
    @Serializable(with = InstantIso8601Serializer::class)
    val end: Instant? = null,
) : JsonCompatible<TimeSchedulePersonalDataRequest> {
    /**
     * The getter calls the companion's generated serializer() on every access and keeps no cached
     * value.
     */
    override val serializer: KSerializer<TimeSchedulePersonalDataRequest>
        get() {
        return serializer()
    }

}
