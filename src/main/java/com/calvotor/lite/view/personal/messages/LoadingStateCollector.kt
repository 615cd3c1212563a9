/*
 * Mirrors each loading flag onto the fragment's views: true makes the overlay visible, false sets
 * it GONE, and ViewUtils gets the same flag for the swipe container.
 */
package com.calvotor.lite.view.personal.messages

import android.view.View
import com.calvotor.lite.common.ViewUtils
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateCollector<T>(
    private val fragment: MessagesFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.loadingOverlay.visibility = if (value) View.VISIBLE else View.GONE
        ViewUtils.setLoading(fragment.binding.swipeContainer, value)
    }
}
