/*
 * Holds a shift-exchange schedule event decoded with kotlinx.serialization, with UUID ids and
 * ISO-8601 start and end instants. Night-shift status and lunch type are not stored but derived
 * from decoded fields through TargUtils.
 */
package com.calvotor.lite.shared.network.dto.shiftsExchange

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleLunch
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

/**
 * skills, positionName and labelIds have defaults, so JSON without those keys still decodes; all
 * other fields must be present.
 */
@Serializable
class ShiftsExchangeTimeScheduleEventResponse(@Serializable(with = Serializer.Default::class) val id: UUID, val description: String?, @Serializable(with = InstantIso8601Serializer::class) val start: Instant, @Serializable(with = InstantIso8601Serializer::class) val end: Instant, val skills: List<String> = emptyList(), val positionName: String? = null, @Serializable(with = Serializer.Default::class) val locationId: UUID, val lunches: List<TimeScheduleLunch>, val strictLunch: Boolean, val paidLunch: Boolean, val labelIds: List<UUID> = emptyList()) : JsonCompatible<ShiftsExchangeTimeScheduleEventResponse> {
    /**
     * Gives JsonCompatible the serializer generated for this class.
     */
    override val serializer: KSerializer<ShiftsExchangeTimeScheduleEventResponse>
        get() {
        return serializer()
    }

    /**
     * Recomputed from start and end on every read.
     */
    val isNightShift: Boolean
        get() = TargUtils.isNightTime(start, end)

    /**
     * Recomputed from the two lunch flags on every read.
     */
    val lunchType: String
        get() = TargUtils.getLunchType(strictLunch, paidLunch)
}
