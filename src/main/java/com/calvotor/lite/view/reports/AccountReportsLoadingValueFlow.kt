package com.calvotor.lite.view.reports

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] for [Boolean].
 */
internal class AccountReportsLoadingValueFlow(
    private val source: Flow<CallbackEvent<Boolean>>,
) : Flow<Boolean> {

    /**
     * Converts a [Flow] of [CallbackEvent] to a [Flow] of [Boolean].
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collection of this flow starts a fresh collection of the source and wraps the given
        // collector.
        source.collect(AccountReportsLoadingValueCollector<Boolean>(collector))
    }
}
