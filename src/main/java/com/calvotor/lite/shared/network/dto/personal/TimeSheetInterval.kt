/*
 * Holds one mutable, serializable time-sheet interval, optionally tagged with a contour name, and
 * renders it as start and end times in the system's default time zone. When openInterval is true,
 * the end is shown as "..." even if intervalEnd is set.
 */
package com.calvotor.lite.shared.network.dto.personal

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class TimeSheetInterval(
    var intervalStart: Instant? = null,
    var intervalEnd: Instant? = null,
    var openInterval: Boolean = false,
    var contourName: String? = null
): JsonCompatible<TimeSheetInterval> {

    override val serializer: KSerializer<TimeSheetInterval>
        get() = serializer()

    fun startEndFormatted(): String{
        return "${TargUtils.formatTime(intervalStart?.toLocalDateTime(TimeZone.currentSystemDefault()))} \u2013 ${
            if (openInterval) "..." else TargUtils.formatTime(intervalEnd?.toLocalDateTime(TimeZone.currentSystemDefault()))
        }"
    }
}
