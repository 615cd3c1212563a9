package com.calvotor.lite.view.reports

import android.view.View

import com.calvotor.lite.common.ViewUtils

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] for the loading state.
 */
private class AccountReportsLoadingCollector<T>(
    private val fragment: AccountReportsFragment,
) : FlowCollector<Boolean> {

    /**
     * Displays or hides the loading indicator when the loading state changes.
     */
    override suspend fun emit(value: Boolean) {
        // The swipe container and the overlay both follow the same flag, so they show and hide
        // together.
        ViewUtils.setLoading(fragment.binding.swipeContainer, value)
        fragment.binding.loadingOverlay.visibility = if (value) View.VISIBLE else View.GONE
    }
}
