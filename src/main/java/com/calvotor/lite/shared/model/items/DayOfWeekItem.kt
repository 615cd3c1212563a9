/*
 * One day cell whose labels come from the instant in the system time zone.
 */
package com.calvotor.lite.shared.model.items

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.common.TargUtils

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class DayOfWeekItem(
    val date: Instant,
    val hasEvents: Boolean = false
) {
    /**
     * Builds a key such as MONDAY_short from the weekday enum name, translates it and upper-cases
     * the result.
     */
    val dayOfWeek by lazy {
        DIUtils.translateRepository.translate("${date.toLocalDateTime(TimeZone.currentSystemDefault()).dayOfWeek}_short").uppercase()
    }
    val dayOfMonth by lazy {
        date.toLocalDateTime(TimeZone.currentSystemDefault()).dayOfMonth.toString()
    }
    /**
     * Cached at first read, so it does not update if the day changes later.
     */
    val isToday by lazy {
        TargUtils.isDatesMatching(
            date.toLocalDateTime(TimeZone.currentSystemDefault()),
            Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        )
    }
    var isSelected = false
}
