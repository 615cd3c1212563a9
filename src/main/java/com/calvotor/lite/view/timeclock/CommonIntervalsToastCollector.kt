/*
 * Shows each collected string as a toast through the fragment's activity.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.common.ToastMessagesManager
import kotlinx.coroutines.flow.FlowCollector

internal class CommonIntervalsToastCollector(
    private val fragment: TimeClockCommonIntervalsFragment
) :
    FlowCollector<String> {
    /**
     * A detached fragment has no activity, so the message is dropped and Unit is returned.
     */
    override suspend fun emit(value: String) = fragment.activity?.let {
        ToastMessagesManager.showToast(it, value)
    } ?: Unit
}
