/*
 * Unwraps callback events, forwarding each non-null value to the wrapped collector and dropping
 * events whose value is null.
 */
package com.calvotor.lite.view.overview

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanCallbackCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<CallbackEvent<T>> {
    override suspend fun emit(value: CallbackEvent<T>) {
        value.value?.let { collector.emit(it) }
    }
}
