/*
 * Shows each emitted string as a toast through ToastMessagesManager, using the fragment's
 * activity. When the fragment has no activity, the message is silently dropped.
 */
package com.calvotor.lite.view.availability

import com.calvotor.lite.common.ToastMessagesManager

import kotlinx.coroutines.flow.FlowCollector

internal class ToastMessageCollector(
    private val fragment: AccountAvailabilityFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        fragment.activity
            ?.let { activity -> ToastMessagesManager.showToast(activity, value) }
    }
}
