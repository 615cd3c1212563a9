/*
 * Cold flow that maps each upstream list of day items to display rows paired with that list. Each
 * collect starts a new upstream collection through a fresh mapping collector bound to the
 * fragment.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.model.items.TimeScheduleItem
import com.calvotor.lite.view.timeschedule.TimeSchedulePersonalFragment.ListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimeSchedulePersonalMappedFlow(
    private val upstream: Flow<List<TimeScheduleItem>>,
    private val fragment: TimeSchedulePersonalFragment
) : Flow<Pair<List<ListItem>, List<TimeScheduleItem>>> {
    override suspend fun collect(collector: FlowCollector<Pair<List<ListItem>, List<TimeScheduleItem>>>) {
        upstream.collect(TimeSchedulePersonalMappedCollector(collector, fragment))
    }
}
