/*
 * Unwraps each CallbackEvent and passes only its non-null RequestsDataHolder to the wrapped
 * collector, so events whose value is null are dropped.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.dataholder.RequestsDataHolder
import kotlinx.coroutines.flow.FlowCollector

class NonNullValueCollector(
    private val collector: FlowCollector<RequestsDataHolder>
) : FlowCollector<CallbackEvent<RequestsDataHolder?>> {
    override suspend fun emit(value: CallbackEvent<RequestsDataHolder?>) {
        value.value?.let {
            collector.emit(it)
        }
    }
}
