/*
 * Shows each received String as a toast through ToastMessagesManager, using the fragment's current
 * activity as the context.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.common.ToastMessagesManager

import kotlinx.coroutines.flow.FlowCollector

private class ToastCollector(private val fragment: AdministrativeShiftInfoFragment) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        // When the fragment has no activity at that moment, the message is dropped without being
        // shown.
        fragment.activity?.let {
            ToastMessagesManager.showToast(
                it,
                value
            )
        }
    }
}
