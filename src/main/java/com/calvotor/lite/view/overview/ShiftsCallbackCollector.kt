/*
 * Forwards the non-null value of each callback event to the wrapped collector; events with a null
 * value emit nothing.
 */
package com.calvotor.lite.view.overview

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ShiftsCallbackCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<CallbackEvent<T>> {
    override suspend fun emit(value: CallbackEvent<T>) {
        value.value?.let { collector.emit(it) }
    }
}
