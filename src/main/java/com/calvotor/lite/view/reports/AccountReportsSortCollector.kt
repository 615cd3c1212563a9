package com.calvotor.lite.view.reports

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] for the sort order.
 */
private class AccountReportsSortCollector<T>(
    private val fragment: AccountReportsFragment,
) : FlowCollector<Boolean> {

    /**
     * Configures the sort button based on the current sort order.
     */
    override suspend fun emit(value: Boolean) {
        // Every value reconfigures the sort button, including a repeat of the current order.
        fragment.setupSortButton(value)
    }
}
