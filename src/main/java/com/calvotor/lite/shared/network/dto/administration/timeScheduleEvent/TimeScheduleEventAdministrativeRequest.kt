/*
 * Serializable request carrying a time window, encoded as ISO-8601 strings, plus optional
 * employee, position and skill ID filters and two flags that default to true. The ID lists and
 * their elements may be null.
 */
package com.calvotor.lite.shared.network.dto.administration.timeScheduleEvent

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class TimeScheduleEventAdministrativeRequest(
    @Serializable(InstantIso8601Serializer::class) val start: Instant,
    @Serializable(InstantIso8601Serializer::class) val end: Instant,
    val employeesIds: List<UUID?>? = null,
    val positionsIds: List<UUID?>? = null,
    val skillIds: List<UUID?>? = null,
    val returnOpenShifts: Boolean = true,
    val returnUnPublished: Boolean = true,
) : JsonCompatible<TimeScheduleEventAdministrativeRequest> {

    /**
     * Returns the companion's generated serializer, so code that only knows JsonCompatible can
     * still encode this concrete type.
     */
    override val serializer: KSerializer<TimeScheduleEventAdministrativeRequest>
        get() = Companion.serializer()
}
