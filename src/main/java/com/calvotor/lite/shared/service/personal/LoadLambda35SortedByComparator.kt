/*
 * Orders elements by the start of the TimeScheduleEvent that each element is cast to. This lets it
 * sort collections whose elements have an untyped static type.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent

import java.util.Comparator

import kotlin.comparisons.compareValues

internal class LoadLambda35SortedByComparator<T> : Comparator<Any?> {
    public override fun compare(a: Any?, b: Any?): Int {
        // Both casts throw if an argument is null or is not a TimeScheduleEvent. Every element
        // sorted with this comparator must therefore be an event.
        val ats: TimeScheduleEvent = a as TimeScheduleEvent
        val bts: TimeScheduleEvent = b as TimeScheduleEvent
        return compareValues(ats.start, bts.start)
    }
}
