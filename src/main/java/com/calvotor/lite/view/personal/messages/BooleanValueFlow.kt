/*
 * Wraps a flow of callback events as a Boolean flow; each collection subscribes to the source anew
 * through BooleanValueCollector.
 */
package com.calvotor.lite.view.personal.messages

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanValueFlow(private val source: Flow<CallbackEvent<*>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BooleanValueCollector(collector))
    }
}
