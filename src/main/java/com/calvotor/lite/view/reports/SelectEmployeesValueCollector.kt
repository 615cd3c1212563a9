/*
 * Passes the non-null content of each CallbackEvent<String> to the wrapped collector for
 * SelectEmployeesFlow. Events with a null getValue() produce no emission.
 */
package com.calvotor.lite.view.reports

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

class SelectEmployeesValueCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CallbackEvent<String>> {
    override suspend fun emit(value: CallbackEvent<String>) {
        value.getValue()?.let { collector.emit(it) }
    }
}
