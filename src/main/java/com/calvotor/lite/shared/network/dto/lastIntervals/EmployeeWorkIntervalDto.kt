/*
 * Serializable network holder for one employee work interval. Every property is mutable, nullable
 * and defaults to null, so keys missing from the payload leave it null.
 */
package com.calvotor.lite.shared.network.dto.lastIntervals

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class EmployeeWorkIntervalDto {

    /**
     * Both instants use the ISO-8601 serializer, so they travel as text timestamps.
     */
    @Serializable(with = InstantIso8601Serializer::class)
    var intervalStart: Instant? = null

    @Serializable(with = InstantIso8601Serializer::class)
    var intervalEnd: Instant? = null

    /**
     * Both UUID fields use the library's default UUID serializer.
     */
    @Serializable(with = Serializer.Default::class)
    var timeTrackingReasonId: UUID? = null

    @Serializable(with = Serializer.Default::class)
    var startTimeEventId: UUID? = null

    var directionStart: TimeTrackingDirectionType? = null

    var directionEnd: TimeTrackingDirectionType? = null

}
