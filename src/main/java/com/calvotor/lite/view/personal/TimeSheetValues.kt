/*
 * Turns a flow of timesheet callback events into a flow of holders; each collection wraps the
 * caller's collector in a TimeSheetValueCollector, which drops valueless events.
 */
package com.calvotor.lite.view.personal

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.dataholder.TimeSheetDataHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimeSheetValues(private val source: Flow<CallbackEvent<TimeSheetDataHolder>>) :
    Flow<@JvmSuppressWildcards TimeSheetDataHolder> {

    override suspend fun collect(collector: FlowCollector<TimeSheetDataHolder>) =
        source.collect(TimeSheetValueCollector(collector))
}
