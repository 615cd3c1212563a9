/*
 * Holds one personal time interval with a reason, open and accounted flags, and display strings,
 * and derives a formatted start time and a duration from the interval bounds.
 */
package com.calvotor.lite.shared.model.items

import com.calvotor.lite.shared.common.TargUtils

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.uuid.UUID

class PersonalIntervalItem(
    var intervalStart: Instant? = null,
    var intervalEnd: Instant? = null,
    var reasonId: UUID? = null,
    var open: Boolean? = null,
    var leftString: String,
    val rightString: String,
    var accounted: Boolean = false,
    val color: String? = null
) {
    val timeClockIntervalName = rightString
    /**
     * This is computed once at construction in the system time zone, so later changes to
     * intervalStart do not update it.
     */
    val timeClockIntervalStart: String = TargUtils.formatTime(intervalStart?.toLocalDateTime(TimeZone.currentSystemDefault()))
    /**
     * This is computed on first read and then cached. For example, bounds 10:00 and 10:30 give
     * 1,800,000, and a missing bound gives 0.
     */
    val durationMillis: Long by lazy {
        if (intervalStart == null || intervalEnd == null)
            0L
        else
            (intervalEnd?.toEpochMilliseconds() ?: 0L) - (intervalStart?.toEpochMilliseconds() ?: 0L)
    }
}
