/*
 * Forwards the timesheet holder inside each callback event to the wrapped collector and ignores
 * events whose value is null.
 */
package com.calvotor.lite.view.personal

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.dataholder.TimeSheetDataHolder
import kotlinx.coroutines.flow.FlowCollector

class TimeSheetValueCollector(private val collector: FlowCollector<TimeSheetDataHolder>) :
    FlowCollector<CallbackEvent<TimeSheetDataHolder>> {
    override suspend fun emit(event: CallbackEvent<TimeSheetDataHolder>) {
        event.value?.let { collector.emit(it) }
    }
}
