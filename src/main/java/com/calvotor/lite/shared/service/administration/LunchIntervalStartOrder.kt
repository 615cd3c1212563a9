/*
 * Orders lunches by interval start, ascending; compareValues places a null start before any value,
 * and non-lunch elements fail the cast.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleLunch

import java.util.Comparator

class LunchIntervalStartOrder<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as TimeScheduleLunch).intervalStart, (b as TimeScheduleLunch).intervalStart)
    }
}
