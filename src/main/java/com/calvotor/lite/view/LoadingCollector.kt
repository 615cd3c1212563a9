/*
 * Mirrors a Boolean loading flag onto the fragment: true shows the overlay and puts the swipe
 * container into loading state, and false reverses both.
 */
package com.calvotor.lite.view

import androidx.core.view.isVisible
import com.calvotor.lite.common.ViewUtils
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingCollector(
    private val fragment: OrgSelectFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.binding.loadingOverlay.isVisible = value
        with(ViewUtils) {
            // setLoading is resolved with ViewUtils as the receiver, which is why the call sits
            // inside with(ViewUtils).
            fragment.binding.swipeContainer.setLoading(value)
        }
    }
}
