package com.calvotor.lite.view.personal.messages

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Returns a flow containing non-null projections of the original flow's elements. */
class MapNotNullFlow6(private val flow: Flow<CallbackEvent<Boolean>>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collection builds its own collector, so no state is shared between collections of
        // this flow.
        flow.collect(MapNotNullCollector6(collector))
    }
}
