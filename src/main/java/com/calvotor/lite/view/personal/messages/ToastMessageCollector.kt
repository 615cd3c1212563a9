/*
 * Shows each emitted String as a toast via ToastMessagesManager; requireContext throws if the
 * fragment is detached.
 */
package com.calvotor.lite.view.personal.messages

import com.calvotor.lite.common.ToastMessagesManager
import kotlinx.coroutines.flow.FlowCollector

internal class ToastMessageCollector(
    private val fragment: MessagesFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        ToastMessagesManager.showToast(fragment.requireContext(), value)
    }
}
