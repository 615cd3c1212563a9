/*
 * Unwraps each CallbackEvent and forwards its Boolean to the wrapped collector; events whose value
 * is null are dropped without emitting anything.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanCallbackCollector(
    private val unsafeFlow: FlowCollector<Boolean>,
) : FlowCollector<CallbackEvent<Boolean>> {
    override suspend fun emit(value: CallbackEvent<Boolean>) {
        value.value?.let {
            unsafeFlow.emit(it)
        }
    }
}
