/*
 * Passes each emitted network issue to the fragment's networkError binding through setup, once for
 * every emission that reaches this collector.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.model.NetworkIssue
import kotlinx.coroutines.flow.FlowCollector

class NetworkIssueCollector(private val fragment: TimeSchedulePersonalFragment) :
    FlowCollector<NetworkIssue> {

    override suspend fun emit(value: NetworkIssue) {
        fragment.binding.networkError.setup(value)
    }
}
