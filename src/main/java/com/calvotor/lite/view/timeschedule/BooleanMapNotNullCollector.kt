package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * A filtering collector that skips events with `null` values in Boolean flows
 */
class BooleanMapNotNullCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<CallbackEvent<Boolean>> {

    override suspend fun emit(value: CallbackEvent<Boolean>) {
        // A null value ends this emit without forwarding, and the source keeps being collected.
        val element = value.value ?: return
        collector.emit(element)
    }
}
