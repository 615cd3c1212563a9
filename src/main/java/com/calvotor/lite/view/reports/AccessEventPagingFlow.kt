/*
 * Turns a flow of CallbackEvent-wrapped paging streams into a flow of the unwrapped streams,
 * leaving the per-event filtering to AccessEventPagingCollector.
 */
package com.calvotor.lite.view.reports

import androidx.paging.PagingData
import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.CommonFlow
import com.calvotor.lite.shared.viewmodel.administration.reports.AccessEventReportItemViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccessEventPagingFlow(
    private val source: Flow<CallbackEvent<CommonFlow<PagingData<AccessEventReportItemViewModel>>>>
) : Flow<CommonFlow<PagingData<AccessEventReportItemViewModel>>> {
    override suspend fun collect(collector: FlowCollector<CommonFlow<PagingData<AccessEventReportItemViewModel>>>) {
        // Each call collects source anew and wraps the caller's collector, so event contents that
        // are null never reach it.
        source.collect(AccessEventPagingCollector(collector))
    }
}
