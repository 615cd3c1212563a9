/*
 * Hands each received NetworkIssue to the fragment's networkError view through its setup method.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.model.NetworkIssue
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkErrorCollector<T>(
    private val fragment: TimeScheduleAdministrativeFragment
) : FlowCollector<NetworkIssue> {

    override suspend fun emit(networkIssue: NetworkIssue) {
        // Every emission reconfigures the view, with no filtering or deduplication.
        fragment.binding.networkError.setup(networkIssue)
    }

}
