/*
 * Turns a flow of RequestsDataHolder into pairs of each holder and its flattened row list, using a
 * RequestsPairCollector every time the source is collected.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.model.dataholder.RequestsDataHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestsPairFlow(
    private val source: Flow<RequestsDataHolder>
) : Flow<Pair<RequestsDataHolder, List<RequestsFragment.ListItem>>> {
    override suspend fun collect(collector: FlowCollector<Pair<RequestsDataHolder, List<RequestsFragment.ListItem>>>) {
        source.collect(
            collector = RequestsPairCollector(collector)
        )
    }
}
