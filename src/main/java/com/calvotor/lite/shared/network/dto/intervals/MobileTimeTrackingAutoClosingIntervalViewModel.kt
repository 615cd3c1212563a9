/*
 * Holds one interval event record for kotlinx.serialization, with mutable properties set one by
 * one rather than through a constructor. UUID fields use the kotlinx.uuid default serializer, and
 * the time values travel as ISO-8601 text. Every property has a default, so a payload missing any
 * key still decodes.
 */
package com.calvotor.lite.shared.network.dto.intervals

import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.DateTimePeriodIso8601Serializer
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class MobileTimeTrackingAutoClosingIntervalViewModel {
    @Serializable(with = Serializer.Default::class)
    var eventId: UUID? = null

    @Serializable(with = InstantIso8601Serializer::class)
    var eventDate: Instant? = null

    @Serializable(with = Serializer.Default::class)
    var timeTrackingContourId: UUID? = null

    @Serializable(with = Serializer.Default::class)
    var timeTrackingReasonId: UUID? = null

    /**
     * Encoded as an ISO-8601 period string, so one hour thirty minutes becomes "PT1H30M".
     */
    @Serializable(with = DateTimePeriodIso8601Serializer::class)
    var overridingDuration: DateTimePeriod? = null

    @Serializable(with = Serializer.Default::class)
    var employeeId: UUID? = null

    /**
     * Where these three flags are absent from input, decoding keeps these defaults: false, true
     * and true.
     */
    var accounted: Boolean = false
    var active: Boolean = true
    var confirmed: Boolean = true
}
