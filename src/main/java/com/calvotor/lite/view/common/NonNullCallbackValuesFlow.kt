/*
 * Turns a flow of callback events carrying employee-group lists into a flow of the lists
 * themselves.
 */
package com.calvotor.lite.view.common

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.items.EmployeeGroupItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullCallbackValuesFlow(
    private val upstream: Flow<CallbackEvent<List<EmployeeGroupItem>>>
) : Flow<List<EmployeeGroupItem>> {
    override suspend fun collect(collector: FlowCollector<List<EmployeeGroupItem>>) {
        // Every collect wraps the downstream collector in CallbackEventCollector, so null-valued
        // events are skipped and upstream is collected once per call.
        upstream.collect(CallbackEventCollector<List<EmployeeGroupItem>>(collector))
    }
}
