/*
 * Shows each emitted message through ToastMessagesManager using the fragment's activity.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.common.ToastMessagesManager

import kotlinx.coroutines.flow.FlowCollector

internal class ToastMessageCollector(private val fragment: RequestsFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // With no activity attached, the message is dropped.
        fragment.activity?.let { ToastMessagesManager.showToast(it, value) }
    }
}
