/*
 * Turns a Flow of CallbackEvent<Boolean> into a Flow<Boolean> of only the carried values.
 */
package com.calvotor.lite.view

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanMappedFlow(private val source: Flow<CallbackEvent<Boolean>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call wraps the caller's collector in a fresh BooleanMappedCollector.
        source.collect(BooleanMappedCollector(collector))
    }
}
