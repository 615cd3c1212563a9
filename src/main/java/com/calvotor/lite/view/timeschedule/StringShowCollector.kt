/*
 * Shows each emitted String as a toast through ToastMessagesManager, using the fragment's hosting
 * activity as the context.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.common.ToastMessagesManager

import kotlinx.coroutines.flow.FlowCollector

internal class StringShowCollector(
    private val fragment: TimeScheduleAdministrativeAddShiftFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Fragment.activity is null when the fragment is detached, so messages that arrive then
        // are dropped.
        fragment.activity?.let { activity ->
            ToastMessagesManager.showToast(
                activity,
                value
            )
        }
    }
}
