/*
 * Reflects the loading flag on the current-event screen, showing progress in the swipe container
 * and loader and blocking taps on the start/end, finish and switch buttons until loading ends.
 */
package com.calvotor.lite.view.timeclock

import androidx.core.view.isVisible
import com.calvotor.lite.common.ViewUtils
import kotlinx.coroutines.flow.FlowCollector

// region loading
internal class CurrentEventLoadingCollector(
    private val fragment: TimeClockCurrentEventFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(loading: Boolean) {
        fragment.binding.apply {
            with(ViewUtils) { swipeContainer.setLoading(loading) }
            loader.isVisible = loading
            // isClickable only stops taps; the enabled state that TimeClockStateCollector sets on
            // these buttons is left as it is.
            fragment.binding.startWorkView.startEndWorkBtn.isClickable = !loading
            fragment.binding.finishEvent.isClickable = !loading
            fragment.binding.switchEvent.isClickable = !loading
        }
    }
}
// endregion
