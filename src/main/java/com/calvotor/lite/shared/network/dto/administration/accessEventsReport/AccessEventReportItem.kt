/*
 * Holds one row of an access-event report, read from JSON with UUID and ISO-8601 instant
 * serializers, and turns its instant into display strings for the date and the time.
 */
package com.calvotor.lite.shared.network.dto.administration.accessEventsReport

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.accessEvent.AccessEventDirection
import com.calvotor.lite.shared.model.accessEvent.AccessEventType
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class AccessEventReportItem (
    @Serializable(with = Serializer.Default::class)
    val id: UUID,
    @Serializable(with = InstantIso8601Serializer::class)
    val dateTime: Instant,
    @Serializable(with = Serializer.Default::class)
    val employeeId: UUID?,
    val type: AccessEventType,
    val direction: AccessEventDirection
) : JsonCompatible<AccessEventReportItem> {
    /**
     * This is computed from dateTime on each read and has no backing field, so
     * kotlinx.serialization leaves it out of the JSON.
     */
    val dateFormatted: String get() = TargUtils.formatDay(dateTime)
    /**
     * The instant is converted to a local date-time in the current system default zone, so the
     * shown time follows the device's zone setting.
     */
    val timeFormatted: String get() = TargUtils.formatTime(dateTime.toLocalDateTime(TimeZone.currentSystemDefault()))
    /**
     * This hands back the plugin-generated serializer, so JsonCompatible code can encode the item
     * without knowing its concrete type.
     */
    override val serializer: KSerializer<AccessEventReportItem> get() = Companion.serializer()
}
