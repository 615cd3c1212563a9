/*
 * Shows each collected string as a toast through ToastMessagesManager, using the fragment's
 * activity as the context.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.common.ToastMessagesManager

import kotlinx.coroutines.flow.FlowCollector

internal class ToastCollector(@Suppress("PropertyName") private val _fragment: OpenShiftInfoFragment) : FlowCollector<@ParameterName("value") String> {
    override suspend fun emit(value: String): Unit {
        // When the fragment has no activity, the message is dropped without showing anything.
        _fragment.activity?.let {
                it1 -> ToastMessagesManager.showToast(it1, value)
        }
    }
}
