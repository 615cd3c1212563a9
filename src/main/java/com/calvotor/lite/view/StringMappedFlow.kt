/*
 * Turns a Flow of CallbackEvent<String> into a Flow<String>, the element type ToastEmitter
 * collects.
 */
package com.calvotor.lite.view

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringMappedFlow(private val source: Flow<CallbackEvent<String>>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect wraps the caller's collector anew.
        source.collect(StringMappedCollector(collector))
    }
}
