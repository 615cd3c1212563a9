/*
 * Shows each emitted string as a toast through ToastMessagesManager; when the fragment has no
 * activity, the message is dropped.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.common.ToastMessagesManager
import kotlinx.coroutines.flow.FlowCollector

internal class CalendarEventRequestAddToastCollector(
    private val fragment: CalendarEventRequestAddFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        fragment.activity?.let { ToastMessagesManager.showToast(it, value) }
    }
}
