/*
 * Applies each loading flag to the fragment's binding, setting the swipe container's loading state
 * and showing the overlay when true while removing it from layout when false.
 */
package com.calvotor.lite.view.personal

import android.view.View

import com.calvotor.lite.common.ViewUtils

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateCollector(val fragment: PersonalReportFragment) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        ViewUtils.setLoading(fragment.binding.swipeContainer, value)
        fragment.binding.loadingOverlay.visibility = if (value) View.VISIBLE else View.GONE
    }
}
