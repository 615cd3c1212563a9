/*
 * Casts each value to an event and forwards its payload as a schedule item list only when that
 * payload is not null, so null payloads are dropped silently.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.items.TimeScheduleItem
import kotlinx.coroutines.flow.FlowCollector

class NotNullEventCollector<T>(private val collector: FlowCollector<List<TimeScheduleItem>>)
    : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as CallbackEvent<*>).value?.let {
            @Suppress("UNCHECKED_CAST")
            collector.emit(value = it as List<TimeScheduleItem>)
        }
    }
}
