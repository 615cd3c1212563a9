/*
 * Serializable query for a required start–end instant range, which can be narrowed to a set of
 * employee ids; both instants encode as ISO-8601 strings.
 */
package com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

/**
 * employeeIds defaults to null, and its entries may themselves be null; each non-null entry uses
 * the kotlinx.uuid default serializer.
 */
@Serializable
class TimeScheduleEventEmployeeRequestQuery(
    @Serializable(with = InstantIso8601Serializer::class)
    val start: Instant,
    @Serializable(with = InstantIso8601Serializer::class)
    val end: Instant,
    val employeeIds: Set<@Serializable(with = Serializer.Default::class) UUID?>? = null,
) : JsonCompatible<TimeScheduleEventEmployeeRequestQuery> {
    /**
     * Returns the plugin-generated serializer, looked up on every access.
     */
    override val serializer: KSerializer<TimeScheduleEventEmployeeRequestQuery>
        get() = serializer()
}
