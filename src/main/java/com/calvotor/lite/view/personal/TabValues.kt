/*
 * Turns a flow of tab callback events into a flow of bare tabs: collecting it collects the source
 * through a TabValueCollector, so valueless events never reach the caller.
 */
package com.calvotor.lite.view.personal

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.viewmodel.personal.PersonalReportViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TabValues(private val source: Flow<CallbackEvent<PersonalReportViewModel.Tab>>) : Flow<@JvmSuppressWildcards PersonalReportViewModel.Tab> {

    override suspend fun collect(collector: FlowCollector<PersonalReportViewModel.Tab>) =
        source.collect(TabValueCollector(collector))
}
