/*
 * Passes each emitted network issue to the fragment's network error view through its setup call.
 */
package com.calvotor.lite.view.common

import com.calvotor.lite.shared.model.NetworkIssue
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkIssueCollector(private val fragment: SelectEmployeesFragment):FlowCollector<NetworkIssue> {
    override suspend fun emit(value: NetworkIssue) {
        fragment.binding.networkError.setup(value)
    }
}
