/*
 * Serializable lunch break bounds as two times of day with no date, each read and written as an
 * ISO 8601 time string.
 */
package com.calvotor.lite.shared.network.dto.personal.shifts

import kotlinx.datetime.LocalTime
import kotlinx.datetime.serializers.LocalTimeIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
class TimeScheduleShiftLunch(

    @Serializable(LocalTimeIso8601Serializer::class)
    var intervalStart: LocalTime,

    @Serializable(LocalTimeIso8601Serializer::class)
    var intervalEnd: LocalTime,
)
