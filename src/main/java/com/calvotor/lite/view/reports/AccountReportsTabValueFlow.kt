package com.calvotor.lite.view.reports

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.viewmodel.administration.reports.AccountReportsViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] for [Tab].
 */
internal class AccountReportsTabValueFlow(
    private val source: Flow<CallbackEvent<AccountReportsViewModel.Tab>>,
) : Flow<AccountReportsViewModel.Tab> {

    /**
     * Converts a [Flow] of [CallbackEvent] to a [Flow] of [Tab].
     */
    override suspend fun collect(collector: FlowCollector<AccountReportsViewModel.Tab>) {
        // Each collect call subscribes to the source anew, and null-valued events are filtered out
        // by the wrapping collector.
        source.collect(
            AccountReportsTabValueCollector<AccountReportsViewModel.Tab>(collector)
        )
    }
}
