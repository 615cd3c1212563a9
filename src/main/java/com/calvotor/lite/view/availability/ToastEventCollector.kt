/*
 * Unwraps each CallbackEvent<String?> and forwards its message to the wrapped collector. An event
 * whose message is null is skipped.
 */
package com.calvotor.lite.view.availability

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class ToastEventCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CallbackEvent<String?>> {

    override suspend fun emit(value: CallbackEvent<String?>) {
        value.value
            ?.let { collector.emit(it) }
    }
}
