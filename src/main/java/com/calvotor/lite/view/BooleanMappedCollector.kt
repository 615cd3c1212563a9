/*
 * Adapts a Boolean collector to accept CallbackEvent<Boolean>, forwarding each carried value.
 */
package com.calvotor.lite.view

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

class BooleanMappedCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<CallbackEvent<Boolean>> {
    // Events without a value are dropped.
    override suspend fun emit(value: CallbackEvent<Boolean>) {
        // A carried false is non-null, so it is still forwarded.
        value.value?.let { downstream.emit(it) }
    }
}
