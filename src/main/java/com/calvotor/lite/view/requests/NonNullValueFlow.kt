/*
 * Wraps a flow of CallbackEvent values so that collectors receive only the non-null
 * RequestsDataHolder payloads, filtered by NonNullValueCollector each time the source is
 * collected.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.dataholder.RequestsDataHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullValueFlow(
    private val source: Flow<CallbackEvent<RequestsDataHolder?>>
) : Flow<RequestsDataHolder> {
    override suspend fun collect(collector: FlowCollector<RequestsDataHolder>) {
        source.collect(
            collector = NonNullValueCollector(collector)
        )
    }
}
