package com.calvotor.lite.view.reports

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] for [Boolean].
 */
internal class AccountReportsLoadingValueCollector<T>(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<CallbackEvent<Boolean>> {

    /**
     * Emits a [Boolean] based on a [CallbackEvent].
     */
    override suspend fun emit(event: CallbackEvent<Boolean>) {
        // An event with a null value is dropped, so the downstream collector only sees non-null
        // booleans.
        event.value?.let { collector.emit(it) }
    }
}
