/*
 * Unwraps CallbackEvent tab values for a downstream collector; AccountReportsTabValueFlow creates
 * one per collection and feeds it every event from its source flow.
 */
package com.calvotor.lite.view.reports

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.viewmodel.administration.reports.AccountReportsViewModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] for [AccountReportsTabValueFlow].
 */
internal class AccountReportsTabValueCollector<T>(
    private val collector: FlowCollector<AccountReportsViewModel.Tab>,
) : FlowCollector<CallbackEvent<AccountReportsViewModel.Tab>> {

    /**
     * Emits a [Tab] based on a [CallbackEvent].
     */
    override suspend fun emit(event: CallbackEvent<AccountReportsViewModel.Tab>) {
        // Events whose value is null are dropped, so the downstream collector only receives
        // non-null tabs.
        event.value?.let { collector.emit(it) }
    }
}
