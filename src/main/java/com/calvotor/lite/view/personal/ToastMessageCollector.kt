/*
 * Shows each emitted string as a toast through ToastMessagesManager, dropping the message when the
 * fragment has no activity.
 */
package com.calvotor.lite.view.personal

import com.calvotor.lite.common.ToastMessagesManager

import kotlinx.coroutines.flow.FlowCollector

internal class ToastMessageCollector(val fragment: PersonalReportFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.activity?.let { ToastMessagesManager.showToast(it, value) }
    }
}
