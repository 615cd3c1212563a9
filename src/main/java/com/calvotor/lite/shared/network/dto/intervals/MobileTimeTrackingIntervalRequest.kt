/*
 * Carries a query window as two local date-times plus a set of employee ids for JSON exchange.
 * Both window bounds are written as ISO-8601 text, and the generated serializer is exposed through
 * JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto.intervals

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.serializers.LocalDateTimeIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class MobileTimeTrackingIntervalRequest(
    @Serializable(with = LocalDateTimeIso8601Serializer::class)
    val queryStart: LocalDateTime,
    @Serializable(with = LocalDateTimeIso8601Serializer::class)
    val queryEnd: LocalDateTime,
    val employeeIds: Set<UUID?>
) : JsonCompatible<MobileTimeTrackingIntervalRequest> {
    override val serializer: KSerializer<MobileTimeTrackingIntervalRequest>
        get() = serializer()
}
