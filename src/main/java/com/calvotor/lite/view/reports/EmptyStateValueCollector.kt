/*
 * Passes the content of each CallbackEvent<Boolean> to the wrapped collector, for use by
 * EmptyStateFlow.
 */
package com.calvotor.lite.view.reports

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

class EmptyStateValueCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<CallbackEvent<Boolean>> {
    override suspend fun emit(value: CallbackEvent<Boolean>) {
        // Both true and false are passed on, but a null getValue() result emits nothing.
        value.getValue()?.let { collector.emit(it) }
    }
}
