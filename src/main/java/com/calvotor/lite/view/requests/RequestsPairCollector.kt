/*
 * Flattens each RequestsDataHolder into header and request rows and sends the holder, paired with
 * that row list, to the downstream collector.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.model.dataholder.RequestsDataHolder
import kotlinx.coroutines.flow.FlowCollector

class RequestsPairCollector(
    private val collector: FlowCollector<Pair<RequestsDataHolder, List<RequestsFragment.ListItem>>>
) : FlowCollector<RequestsDataHolder> {

    override suspend fun emit(value: RequestsDataHolder) {
        // Each day becomes a header row followed by one row per request
        val data = value.items.flatMap {
            // For example, a day with 2 requests yields a header with count "2" and two ITEM rows,
            // while a day with none yields a single header whose count is null.
            listOf(RequestsFragment.ListItem(
                type = RequestsFragment.ItemType.HEADER,
                header = it.readableDate,
                headerCount = if (it.requests.isEmpty()) null else it.requests.size.toString()
            )) +
                    it.requests.map { request ->
                        RequestsFragment.ListItem(
                            type = RequestsFragment.ItemType.ITEM,
                            item = request
                        )
                    }
        }
        collector.emit(value to data)
    }
}
