/*
 * Shows each emitted string as a toast through ToastMessagesManager, but only while the fragment's
 * activity is non-null; otherwise the message is dropped.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.common.ToastMessagesManager

import kotlinx.coroutines.flow.FlowCollector

internal class ToastMessageCollector(private val fragment: TimeClockCurrentEventFragment) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.activity?.let { ToastMessagesManager.showToast(it, value) }
    }
}
