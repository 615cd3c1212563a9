/*
 * Turns each time clock view state into the fragment's button, panel and message visibility, so
 * the screen reflects whether a work interval is running. The running and stopped states show
 * disjoint button sets, and the error message follows only whether work can start.
 */
package com.calvotor.lite.view.overview

import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import com.calvotor.lite.R
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.shared.service.TimeClockViewState

import kotlinx.coroutines.flow.FlowCollector

class TimeClockStateCollector internal constructor(private val fragment: PersonalOverviewFragment) : FlowCollector<TimeClockViewState> {

    override suspend fun emit(state: TimeClockViewState) {
        with(fragment.binding) {
            // The start button and the running set (panel and end button) are mutually exclusive,
            // both driven by intervalStarted.
            startWorkBtn.visibility = if (!state.intervalStarted) VISIBLE else GONE
            panel.visibility = if (state.intervalStarted) VISIBLE else GONE
            endWorkBtn.visibility = if (state.intervalStarted) VISIBLE else GONE
            // The change button needs both a running interval and an available switch; otherwise
            // it stays gone.
            changeEventBtn.visibility = if (state.intervalStarted && state.switchEventAvailable) VISIBLE else GONE
            if (state.intervalStarted) {
                // Without a current reason, the colour, name and not-counting notice keep their
                // previous values.
                state.currentReason?.let { currentReason ->
                    reasonColor.setColorFilter(ResourceUtils.parseColorSafely(currentReason.color))
                    reason.text = currentReason.name
                    workTimeIsNotCounting.visibility = if (!currentReason.accounted) VISIBLE else GONE
                }
                // The end button's end margin is dimension-sized only while the change button
                // beside it shows; otherwise it is zero, and reassigning the params applies the
                // change.
                endWorkBtn.layoutParams.apply {
                    (this as ViewGroup.MarginLayoutParams).marginEnd =
                        if (state.switchEventAvailable) fragment.resources.getDimension(R.dimen.small_padding_vertical).toInt() else 0
                }.also { params ->
                    endWorkBtn.layoutParams = params
                }
            } else {
                // Example: stopped with canStartWork false gives a disabled start button at 0.7
                // alpha, a hidden not-counting notice and a visible error message.
                startWorkBtn.isEnabled = state.canStartWork
                startWorkBtn.alpha = if (state.canStartWork) 1f else 0.7f
                workTimeIsNotCounting.visibility = if (state.canStartWork) VISIBLE else GONE
            }
            errorMessage.text = state.futureIntervalsText
            // This rule ignores intervalStarted, so a running interval with canStartWork false
            // still shows the error text.
            errorMessage.visibility = if (state.canStartWork) GONE else VISIBLE
        }
    }
}
