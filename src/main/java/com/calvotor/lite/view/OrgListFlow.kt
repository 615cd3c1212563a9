/*
 * Adapts a flow of CallbackEvent-wrapped org-select lists into a flow of bare lists. Each list is
 * emitted from inside the source's collect, so the consumer keeps the upstream's order and pacing.
 */
package com.calvotor.lite.view

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.items.OrgSelectListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only events that carry a value.
class OrgListFlow(
    private val source: Flow<CallbackEvent<List<OrgSelectListItem>>>
) : Flow<List<OrgSelectListItem>> {

    override suspend fun collect(collector: FlowCollector<List<OrgSelectListItem>>) =
        source.collect { callbackEvent ->
            callbackEvent.value?.let { collector.emit(it) }
        }
}
