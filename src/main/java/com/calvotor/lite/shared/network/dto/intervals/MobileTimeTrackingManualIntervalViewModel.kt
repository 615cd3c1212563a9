/*
 * Holds one manually entered time-tracking interval as a mutable serializable object; every field
 * starts unset except accounted, and the class returns its own serializer through JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto.intervals

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class MobileTimeTrackingManualIntervalViewModel : JsonCompatible<MobileTimeTrackingManualIntervalViewModel> {

    @Serializable(with = Serializer.Default::class)
    var id: UUID? = null

    /**
     * Start and end are ISO-8601 instants, and nothing here checks that the end follows the start.
     */
    @Serializable(with = InstantIso8601Serializer::class)
    var intervalStart: Instant? = null

    @Serializable(with = InstantIso8601Serializer::class)
    var intervalEnd: Instant? = null

    @Serializable(with = Serializer.Default::class)
    var timeTrackingContourId: UUID? = null

    @Serializable(with = Serializer.Default::class)
    var timeTrackingReasonId: UUID? = null

    @Serializable(with = Serializer.Default::class)
    var employeeId: UUID? = null

    /**
     * Defaults to true, so a payload without this key decodes as accounted.
     */
    var accounted: Boolean = true

    var intervalType: TimeTrackingWorkIntervalType? = null

    var altererAccountId: String? = null

    @Serializable(with = InstantIso8601Serializer::class)
    var modificationTime: Instant? = null

    @Serializable(with = Serializer.Default::class)
    var boundConfirmationId: UUID? = null

    /**
     * Resolves to the serializer that the serialization plugin generates for this class, so
     * JsonCompatible callers can encode an instance without naming its type.
     */
    override val serializer: KSerializer<MobileTimeTrackingManualIntervalViewModel>
        get() = serializer()
}
