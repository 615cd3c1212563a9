/*
 * Adapts a flow of CallbackEvent<String> into a flow of strings by collecting the source through
 * ToastValueCollector, which skips null values.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToastMessageFlow(private val source: Flow<CallbackEvent<String>>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ToastValueCollector(collector))
    }
}
