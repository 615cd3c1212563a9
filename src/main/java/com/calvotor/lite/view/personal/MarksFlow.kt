/*
 * Unwraps a flow of callback events into a flow of mark lists by collecting it through
 * MarksValueCollector.
 */
package com.calvotor.lite.view.personal

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.EmployeeMarkItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MarksFlow(private val flow: Flow<CallbackEvent<List<EmployeeMarkItem>>>): Flow<List<EmployeeMarkItem>> {
    override suspend fun collect(collector: FlowCollector<List<EmployeeMarkItem>>) {
        // Each collect subscribes to the wrapped flow again and runs until that flow completes.
        flow.collect(MarksValueCollector(collector))
    }
}
