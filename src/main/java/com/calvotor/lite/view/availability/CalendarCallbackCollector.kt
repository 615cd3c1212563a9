/*
 * Adapts an untyped upstream flow to a typed collector of calendar lists; CalendarItemsFlow wraps
 * each downstream collector in one of these.
 */
package com.calvotor.lite.view.availability

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.items.CalendarItem
import kotlinx.coroutines.flow.FlowCollector

// Unwraps each CallbackEvent and forwards only non-null values downstream.
class CalendarCallbackCollector(
    private val downstream: FlowCollector<List<CalendarItem>>
) : FlowCollector<Any?> {
    /**
     * Any value that is not a CallbackEvent throws ClassCastException, and element types go
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        (value as CallbackEvent<List<CalendarItem>?>).value?.let { downstream.emit(it) }
    }
}
