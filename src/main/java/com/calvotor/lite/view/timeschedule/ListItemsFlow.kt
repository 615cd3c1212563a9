/*
 * Adapts an upstream flow of schedule days into a cold flow of (rows, days) pairs. It does this by
 * wrapping each downstream collector in a ListItemsCollector. Nothing runs until collect is
 * called, and each collect subscribes to upstream again.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.model.items.TimeScheduleItem
import com.calvotor.lite.view.timeschedule.TimeScheduleAdministrativeFragment.ListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ListItemsFlow(
    private val upstream: Flow<List<TimeScheduleItem>>,
    private val fragment: TimeScheduleAdministrativeFragment
) : Flow<Pair<List<ListItem>, List<TimeScheduleItem>>> {
    public override suspend fun collect(collector: FlowCollector<Pair<List<ListItem>, List<TimeScheduleItem>>>) {
        upstream.collect(ListItemsCollector(collector, fragment))
    }
}
