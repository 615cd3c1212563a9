package com.calvotor.lite.view.reports

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] for [Boolean].
 */
internal class AccountReportsSortValueFlow(
    private val source: Flow<CallbackEvent<Boolean>>,
) : Flow<Boolean> {

    /**
     * Converts a [Flow] of [CallbackEvent] to a [Flow] of [Boolean].
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collection subscribes to the source again, and null-valued events are filtered out
        // by the wrapping collector.
        source.collect(
            AccountReportsSortValueCollector<Boolean>(collector)
        )
    }
}
