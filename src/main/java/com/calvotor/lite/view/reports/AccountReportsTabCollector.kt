/*
 * Passes each tab emitted by a flow straight on to the fragment's setupViews.
 */
package com.calvotor.lite.view.reports

import com.calvotor.lite.shared.viewmodel.administration.reports.AccountReportsViewModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] for [Tab].
 */
private class AccountReportsTabCollector<T>(
    private val fragment: AccountReportsFragment
) : FlowCollector<AccountReportsViewModel.Tab> {

    /**
     * Handles the selected [Tab].
     */
    override suspend fun emit(tab: AccountReportsViewModel.Tab) {
        // Runs once per emitted tab, so a repeated tab value calls setupViews again.
        fragment.setupViews(tab)
    }
}
