/*
 * Exposes an untyped upstream as a flow of availability lists. Each collect wraps the caller's
 * collector in an AvailabilityCallbackCollector, which drops null payloads.
 */
package com.calvotor.lite.view.availability

import com.calvotor.lite.shared.model.items.AvailabilityItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvailabilityItemsFlow(val upstream: Flow<Any?>) : Flow<List<AvailabilityItem>> {
    override suspend fun collect(collector: FlowCollector<List<AvailabilityItem>>) {
        upstream.collect(AvailabilityCallbackCollector(collector))
    }

}
