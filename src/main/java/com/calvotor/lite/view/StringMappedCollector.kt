/*
 * Adapts a String collector to accept CallbackEvent<String>, forwarding the carried text.
 */
package com.calvotor.lite.view

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

class StringMappedCollector(private val downstream: FlowCollector<String>) : FlowCollector<CallbackEvent<String>> {
    // Events without a value are dropped.
    override suspend fun emit(value: CallbackEvent<String>) {
        // An empty string is non-null and is still forwarded.
        value.value?.let { downstream.emit(it) }
    }
}
