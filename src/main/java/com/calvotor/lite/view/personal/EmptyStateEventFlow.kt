/*
 * Turns a stream of callback events into a stream of their values, skipping events without one.
 * Each collection wraps the downstream collector in NonNullEventCollector.
 */
package com.calvotor.lite.view.personal

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.PersonalReportEmptyState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmptyStateEventFlow(
    private val source: Flow<CallbackEvent<PersonalReportEmptyState>>
) : Flow<PersonalReportEmptyState> {
    override suspend fun collect(collector: FlowCollector<PersonalReportEmptyState>) {
        source.collect(NonNullEventCollector(collector))
    }
}
