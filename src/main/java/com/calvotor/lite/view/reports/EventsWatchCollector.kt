/*
 * Feeds paged access-event report items into the fragment's events adapter each time a new
 * CommonFlow of PagingData arrives.
 */
package com.calvotor.lite.view.reports

import androidx.paging.PagingData

import com.calvotor.lite.shared.common.CommonFlow
import com.calvotor.lite.shared.viewmodel.administration.reports.AccessEventReportItemViewModel

import kotlinx.coroutines.flow.FlowCollector

class EventsWatchCollector(
    private val fragment: AccountReportsFragment
) : FlowCollector<CommonFlow<PagingData<AccessEventReportItemViewModel>>> {

    override suspend fun emit(value: CommonFlow<PagingData<AccessEventReportItemViewModel>>) {
        // Every PagingData passed to watch's callback replaces the adapter's data, tied to the
        // fragment's lifecycle.
        value.watch {
            fragment.eventsAdapter.submitData(fragment.lifecycle, it)
        }
    }

}
