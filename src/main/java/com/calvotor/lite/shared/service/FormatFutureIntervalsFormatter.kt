/*
 * Turns an interval into display text, choosing a shorter form when the interval starts and ends
 * on the same day.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.network.dto.administration.Interval

internal object FormatFutureIntervalsFormatter : (Interval) -> CharSequence {
    override fun invoke(it: Interval): CharSequence {
        // A same-day interval becomes its time range, then a comma, then the day, and any other
        // interval becomes a combined date-and-time range.
        return if (TargUtils.theSameDay(it.intervalStart, it.intervalEnd)) {
            TargUtils.formatTimeRange(it.intervalStart, it.intervalEnd) + ", " +
                    TargUtils.formatDay(it.intervalStart)
        } else {
            TargUtils.formatRangeWithDateAndTime(it.intervalStart, it.intervalEnd)
        }
    }
}
