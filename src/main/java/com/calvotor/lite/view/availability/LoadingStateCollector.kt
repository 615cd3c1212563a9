/*
 * Mirrors a loading flag onto the fragment's screen. The swipe container's loading state is set
 * through ViewUtils, and the loader view is VISIBLE while the flag is true and GONE when it is
 * false. The fragment's binding is read again on every emission.
 */
package com.calvotor.lite.view.availability

import android.view.View

import com.calvotor.lite.common.ViewUtils

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateCollector(
    private val fragment: AccountAvailabilityFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        ViewUtils.setLoading(fragment.binding.swipeContainer, value)

        if (value) {
            fragment.binding.loader.visibility = View.VISIBLE
        } else {
            fragment.binding.loader.visibility = View.GONE
        }
    }
}
