package com.calvotor.lite.view.reports

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] for the pager loading state.
 */
private class AccountReportsPagerLoadingCollector<T>(
    private val fragment: AccountReportsFragment,
) : FlowCollector<Boolean> {
    /**
     * Displays or hides the pager loading indicator.
     */
    override suspend fun emit(value: Boolean) {
        // GONE rather than INVISIBLE, so the hidden indicator takes up no layout space.
        fragment.binding.pagerLoading.visibility = if (value) View.VISIBLE else View.GONE
    }
}
