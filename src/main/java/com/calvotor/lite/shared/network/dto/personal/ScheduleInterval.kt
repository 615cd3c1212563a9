/*
 * Mutable start and end instant pair that kotlinx.serialization encodes as ISO-8601 strings;
 * nothing checks that the end follows the start.
 */
package com.calvotor.lite.shared.network.dto.personal

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
class ScheduleInterval (
    @Serializable(with = InstantIso8601Serializer::class)
    var scheduleStart: Instant,
    @Serializable(with = InstantIso8601Serializer::class)
    var scheduleEnd: Instant
)
