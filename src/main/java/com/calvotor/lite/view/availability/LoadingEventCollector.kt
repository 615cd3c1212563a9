/*
 * Unwraps each CallbackEvent<Boolean> and forwards its non-null value to the wrapped collector. An
 * event whose value is null is skipped.
 */
package com.calvotor.lite.view.availability

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class LoadingEventCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<CallbackEvent<Boolean>> {

    override suspend fun emit(value: CallbackEvent<Boolean>) {
        value.value
            ?.let { collector.emit(it) }
    }
}
