/*
 * Turns a stream of loading CallbackEvents into plain Boolean values by collecting the source
 * through LoadingEventCollector, which skips null values.
 */
package com.calvotor.lite.view.personal

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadingEventFlow(private val source: Flow<CallbackEvent<Boolean>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(LoadingEventCollector(collector))
    }
}
