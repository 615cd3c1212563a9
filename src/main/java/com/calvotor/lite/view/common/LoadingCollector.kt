/*
 * Shows or hides the fragment's loader view and sets the swipe container's loading state for each
 * emitted Boolean, where true means loading.
 */
package com.calvotor.lite.view.common

import android.view.View
import com.calvotor.lite.common.ViewUtils
import kotlinx.coroutines.flow.FlowCollector

private class LoadingCollector<T>(
    private val fragment: SelectEmployeesFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.binding.loader.visibility = if (value) View.VISIBLE else View.GONE
        ViewUtils.setLoading(fragment.binding.swipeContainer, value)
    }
}
