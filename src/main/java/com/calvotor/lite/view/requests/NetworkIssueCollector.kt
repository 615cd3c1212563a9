/*
 * Passes each emitted NetworkIssue to setup on the fragment binding's networkError view.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.model.NetworkIssue

import kotlinx.coroutines.flow.FlowCollector

internal class NetworkIssueCollector(private val fragment: RequestsFragment) : FlowCollector<NetworkIssue> {
    override suspend fun emit(value: NetworkIssue) {
        fragment.binding.networkError.setup(value)
    }

}
