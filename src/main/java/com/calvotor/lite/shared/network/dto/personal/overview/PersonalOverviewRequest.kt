/*
 * Holds the time range for a personal overview query as two timestamp strings and exposes its own
 * serializer through JsonCompatible, so shared code can encode it to JSON. Each default is the
 * local date-time followed by the current UTC offset, for example "T00:00+02:00", or "T00:00Z" at
 * offset zero.
 */
package com.calvotor.lite.shared.network.dto.personal.overview

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

// By default the range covers the current day in the system time zone, with its UTC offset appended
@Serializable
class PersonalOverviewRequest(
        val start: String = "${Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date.atTime(0, 0)}${TimeZone.currentSystemDefault().offsetAt(Clock.System.now())}",
        val end: String = "${Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date.atTime(23, 59)}${TimeZone.currentSystemDefault().offsetAt(Clock.System.now())}"

) : JsonCompatible<PersonalOverviewRequest> {

    /**
     * Returns the serializer the kotlinx.serialization plugin generates for this class, so
     * JsonCompatible callers can encode it without naming its type.
     */
    override val serializer: KSerializer<PersonalOverviewRequest>
        get() = serializer()

}
