/*
 * Presents an untyped event flow as a Boolean flow; each collect call collects the wrapped flow
 * again.
 */
package com.calvotor.lite.view.personal.messages

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadingEventFlow(
    private val flow: Flow<Any>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(LoadingEventCollector(collector))
    }
}
