/*
 * Unwraps a flow of CallbackEvent<String> for the date label, dropping events with null content
 * through PickDateValueCollector.
 */
package com.calvotor.lite.view.reports

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PickDateFlow(
    private val source: Flow<CallbackEvent<String>>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(PickDateValueCollector(collector))
    }
}
