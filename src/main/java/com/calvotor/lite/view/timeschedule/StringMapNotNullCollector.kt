package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * A filtering collector that skips events with `null` values in String flows
 */
class StringMapNotNullCollector(private val collector: FlowCollector<String>) :
    FlowCollector<CallbackEvent<String>> {

    override suspend fun emit(value: CallbackEvent<String>) {
        // A null value ends this emit without forwarding, and the source keeps being collected.
        val element = value.value ?: return
        collector.emit(element)
    }
}
