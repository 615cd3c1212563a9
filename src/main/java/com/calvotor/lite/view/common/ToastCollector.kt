/*
 * Shows each emitted string as a toast only while the fragment has an activity; otherwise the
 * message is dropped.
 */
package com.calvotor.lite.view.common

import com.calvotor.lite.common.ToastMessagesManager
import kotlinx.coroutines.flow.FlowCollector

internal class ToastCollector(private val fragment: SelectEmployeesFragment) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.activity?.let { ToastMessagesManager.showToast(it, value) }
    }
}
