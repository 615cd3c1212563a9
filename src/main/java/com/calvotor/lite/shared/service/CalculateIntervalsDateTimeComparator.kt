/*
 * Orders access events by dateTime, earliest first, and compareValues puts a null dateTime before
 * any set one.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.accessEvent.AccessEvent
import kotlin.comparisons.compareValues

class CalculateIntervalsDateTimeComparator : Comparator<AccessEvent> {
    override fun compare(o1: AccessEvent, o2: AccessEvent): Int {
        return compareValues(o1.dateTime, o2.dateTime)
    }
}
