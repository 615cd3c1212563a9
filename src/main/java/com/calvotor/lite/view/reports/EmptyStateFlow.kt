/*
 * Turns CallbackEvent<Boolean> items into plain Booleans by collecting source through
 * EmptyStateValueCollector.
 */
package com.calvotor.lite.view.reports

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmptyStateFlow(
    private val source: Flow<CallbackEvent<Boolean>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts a fresh collection of source.
        source.collect(EmptyStateValueCollector(collector))
    }
}
