/*
 * Unwraps emitted event values and passes only non-null Booleans downstream.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class NonNullValueCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value is treated as CallbackEvent<Boolean>; a null value emits nothing.
        @Suppress("UNCHECKED_CAST")
        (value as CallbackEvent<Boolean>).value?.let { collector.emit(it) }
    }
}
