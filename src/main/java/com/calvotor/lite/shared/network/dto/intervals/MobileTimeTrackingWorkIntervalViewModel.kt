/*
 * Holds one time-tracking work interval as a mutable kotlinx.serialization record. Every property
 * is a var with a default, so a decoded payload may leave any of them out. UUIDs go through the
 * kotlinx.uuid default serializer and timestamps through ISO-8601 text.
 */
package com.calvotor.lite.shared.network.dto.intervals

import com.calvotor.lite.shared.network.dto.lastIntervals.TimeTrackingDirectionType
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
public class MobileTimeTrackingWorkIntervalViewModel {
    @Serializable(Serializer.Default::class)
    public var id: UUID? = null
    @Serializable(Serializer.Default::class)
    public var startTimeEventId: UUID? = null
    @Serializable(Serializer.Default::class)
    public var endTimeEventId: UUID? = null
    /**
     * Both interval bounds are read and written as ISO-8601 strings rather than epoch numbers, and
     * either may stay null.
     */
    @Serializable(InstantIso8601Serializer::class)
    public var intervalStart: Instant? = null
    @Serializable(InstantIso8601Serializer::class)
    public var intervalEnd: Instant? = null
    /**
     * Each end carries its own direction, and nothing here ties it to the matching timestamp.
     */
    public var directionStart: TimeTrackingDirectionType? = null
    public var directionEnd: TimeTrackingDirectionType? = null
    public var intervalType: TimeTrackingWorkIntervalType? = null
    @Serializable(Serializer.Default::class)
    public var timeTrackingContourId: UUID? = null
    @Serializable(Serializer.Default::class)
    public var timeTrackingReasonId: UUID? = null
    @Serializable(Serializer.Default::class)
    public var employeeId: UUID? = null
    /**
     * These five flags default to false, so a payload that omits one decodes as false rather than
     * failing.
     */
    public var accounted: Boolean = false
    public var lastInterval: Boolean = false
    public var byDirectionInterval: Boolean = false
    public var lastOpenInterval: Boolean = false
    public var active: Boolean = false
}
