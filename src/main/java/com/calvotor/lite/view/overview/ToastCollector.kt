/*
 * Shows each emitted string as a toast through ToastMessagesManager, using the fragment's
 * activity.
 */
package com.calvotor.lite.view.overview

import com.calvotor.lite.common.ToastMessagesManager

import kotlinx.coroutines.flow.FlowCollector

class ToastCollector(private val fragment: PersonalOverviewFragment) : FlowCollector<String> {

    override suspend fun emit(message: String) {
        // When the fragment has no activity, the message is dropped without showing any toast.
        fragment.activity?.let { activity ->
            ToastMessagesManager.showToast(activity, message)
        }
    }
}
