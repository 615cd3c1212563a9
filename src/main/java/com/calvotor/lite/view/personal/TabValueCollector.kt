/*
 * Lets a collector of plain tabs accept callback events by passing on each event's tab and
 * skipping events that carry no value.
 */
package com.calvotor.lite.view.personal

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.viewmodel.personal.PersonalReportViewModel
import kotlinx.coroutines.flow.FlowCollector

class TabValueCollector(private val collector: FlowCollector<PersonalReportViewModel.Tab>) :
    FlowCollector<CallbackEvent<PersonalReportViewModel.Tab>> {
    override suspend fun emit(event: CallbackEvent<PersonalReportViewModel.Tab>) {
        event.value?.let { collector.emit(it) }
    }
}
