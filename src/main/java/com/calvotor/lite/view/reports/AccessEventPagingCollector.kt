/*
 * Unwraps each CallbackEvent that carries a paging stream of access-event report items and passes
 * its content to a downstream collector. AccessEventPagingFlow creates a new one each time it is
 * collected.
 */
package com.calvotor.lite.view.reports

import androidx.paging.PagingData
import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.CommonFlow
import com.calvotor.lite.shared.viewmodel.administration.reports.AccessEventReportItemViewModel
import kotlinx.coroutines.flow.FlowCollector

class AccessEventPagingCollector(
    private val collector: FlowCollector<CommonFlow<PagingData<AccessEventReportItemViewModel>>>
) : FlowCollector<CallbackEvent<CommonFlow<PagingData<AccessEventReportItemViewModel>>>> {
    override suspend fun emit(value: CallbackEvent<CommonFlow<PagingData<AccessEventReportItemViewModel>>>) {
        // Events whose getValue() returns null are skipped, so downstream only ever sees non-null
        // paging streams.
        value.getValue()?.let { collector.emit(it) }
    }
}
