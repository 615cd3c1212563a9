package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.common.ToastMessagesManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * A terminal flow collector that just shows a toast with a specified message.
 */
class ToastCollector(private val fragment: TimeSchedulePersonalFragment) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // The activity is null while the fragment is detached, so the toast is skipped silently.
        fragment.activity?.let {
            ToastMessagesManager.showToast(it, value)
        }
    }
}
