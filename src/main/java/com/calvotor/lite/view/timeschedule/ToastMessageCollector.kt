/*
 * Shows each received string as a toast through ToastMessagesManager, using the fragment's
 * activity.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.common.ToastMessagesManager
import kotlinx.coroutines.flow.FlowCollector

internal class ToastMessageCollector<T>(
    private val fragment: TimeScheduleAdministrativeFragment
) : FlowCollector<String> {

    override suspend fun emit(message: String) {
        // While the fragment is not attached, its activity is null and the message is dropped.
        fragment.activity?.let { ToastMessagesManager.showToast(it, message) }
    }

}
