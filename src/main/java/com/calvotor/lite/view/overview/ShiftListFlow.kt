/*
 * Adapts a flow of callback events that carry shift lists into a flow of the lists themselves.
 * Each collect subscribes to the source through ShiftsCallbackCollector, so events without a list
 * never reach the collector.
 */
package com.calvotor.lite.view.overview

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.network.dto.personal.overview.PersonalOverviewShiftItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShiftListFlow(private val source: Flow<CallbackEvent<List<PersonalOverviewShiftItem>>>) :
    Flow<List<PersonalOverviewShiftItem>> {
    override suspend fun collect(collector: FlowCollector<List<PersonalOverviewShiftItem>>) {
        source.collect(ShiftsCallbackCollector(collector))
    }
}
