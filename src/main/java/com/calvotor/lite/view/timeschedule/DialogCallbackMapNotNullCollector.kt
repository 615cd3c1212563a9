package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.DialogCallback
import kotlinx.coroutines.flow.FlowCollector

/**
 * A filtering collector that skips events with `null` values in DialogCallback flows
 */
class DialogCallbackMapNotNullCollector(private val collector: FlowCollector<DialogCallback>) :
    FlowCollector<CallbackEvent<DialogCallback>> {

    override suspend fun emit(value: CallbackEvent<DialogCallback>) {
        // A null value ends only this emit; later events from the source are still forwarded.
        val element = value.value ?: return
        collector.emit(element)
    }
}
