package com.calvotor.lite

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.DialogCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the update events that carry a dialog, each once.
class UpdateAvailableFlow(private val source: Flow<CallbackEvent<DialogCallback?>>) : Flow<DialogCallback> {

    override suspend fun collect(collector: FlowCollector<DialogCallback>) =
        source.collect { callbackEvent ->
            callbackEvent.value?.let { collector.emit(it) }
        }
}
