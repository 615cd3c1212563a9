/*
 * Shows each received string as a toast via ToastMessagesManager, using the fragment's context.
 */
package com.calvotor.lite.view

import com.calvotor.lite.common.ToastMessagesManager
import kotlinx.coroutines.flow.FlowCollector

internal class ToastEmitter(private val fragment: OrgSelectFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // requireContext throws if the fragment is not attached to a context.
        ToastMessagesManager.showToast(fragment.requireContext(), value)
    }
}
