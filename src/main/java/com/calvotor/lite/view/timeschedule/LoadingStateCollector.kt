/*
 * Shows or hides the fragment's loading indicators according to each Boolean it receives.
 */
package com.calvotor.lite.view.timeschedule

import androidx.core.view.isVisible
import com.calvotor.lite.common.ViewUtils
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateCollector<T>(
    private val fragment: TimeScheduleAdministrativeFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(loading: Boolean) {
        // The loader's visibility and the swipe container's loading state are set from the same
        // flag, so the two stay in step: true turns both on.
        with(fragment.binding) {
            loader.isVisible = loading
            ViewUtils.setLoading(swipeContainer, loading)
        }
    }

}
