/*
 * Forwards each callback event's string to the wrapped collector.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

class StringCallbackValueCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CallbackEvent<String>> {
    /**
     * Null values are dropped rather than emitted.
     */
    override suspend fun emit(value: CallbackEvent<String>) = value.value?.let {
        collector.emit(it)
    } ?: Unit
}
