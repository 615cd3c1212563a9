/*
 * Unwraps callback events and passes only non-null values on to the wrapped string collector;
 * events whose value is null are dropped.
 */
package com.calvotor.lite.view.personal

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

class DateValueCollector(private val collector: FlowCollector<String>) : FlowCollector<CallbackEvent<String>> {
    override suspend fun emit(event: CallbackEvent<String>) {
        event.value?.let { collector.emit(it) }
    }
}
