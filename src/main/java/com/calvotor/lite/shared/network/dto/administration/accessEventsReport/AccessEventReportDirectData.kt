/*
 * Holds one access event's details for a report as a serializable, mutable object whose fields all
 * start as null until set or decoded. The date and time accessors format dateTime through
 * TargUtils, and the serializer property gives JsonCompatible the generated serializer.
 */
package com.calvotor.lite.shared.network.dto.administration.accessEventsReport

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.accessEvent.AccessEventDirection
import com.calvotor.lite.shared.model.accessEvent.AccessEventIdentifierType
import com.calvotor.lite.shared.model.accessEvent.AccessEventReasonType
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
class AccessEventReportDirectData: JsonCompatible<AccessEventReportDirectData> {
    /**
     * The id is encoded through the kotlinx-uuid default serializer.
     */
    @Serializable(with = Serializer.Default::class)
    var id: UUID? = null
    /**
     * Encoded and decoded as an ISO-8601 text timestamp.
     */
    @Serializable(with = InstantIso8601Serializer::class)
    var dateTime: Instant? = null
    var type: AccessEventType? = null
    /**
     * A set, so a repeated reason is kept only once.
     */
    var reason: Set<AccessEventReasonType>? = null
    var direction: AccessEventDirection? = null

    var latitude: Double? = null
    var longitude: Double? = null
    var positioningAccuracy: Double? = null

    var alcoholTestValue: Double? = null
    var measuredWeight: Double? = null
    var temperature: Double? = null
    var medicalMask: Boolean? = null
    var fakeFace: Boolean? = null
    var identifierType: AccessEventIdentifierType? = null


    /**
     * Passes the raw Instant on, without the time-zone conversion that getTimeFormatted applies.
     */
    fun getDateFormatted(): String {
        return TargUtils.formatDay(dateTime)
    }

    // Time part of dateTime in the device's time zone
    fun getTimeFormatted(): String {
        // A null dateTime reaches formatTime as null through the safe call.
        return TargUtils.formatTime(dateTime?.toLocalDateTime(TimeZone.currentSystemDefault()))

    }

    override val serializer: KSerializer<AccessEventReportDirectData>
        get() {
        // Resolves to the serializer the serialization plugin generates for this class.
        return serializer()
    }

}
