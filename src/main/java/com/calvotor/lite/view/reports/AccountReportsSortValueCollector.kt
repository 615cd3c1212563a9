package com.calvotor.lite.view.reports

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] for [Boolean].
 */
internal class AccountReportsSortValueCollector<T>(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<CallbackEvent<Boolean>> {

    /**
     * Emits a [Boolean] based on a [CallbackEvent].
     */
    override suspend fun emit(event: CallbackEvent<Boolean>) {
        // An event with a null value is dropped, so only non-null sort flags are passed on.
        event.value?.let { collector.emit(it) }
    }
}
