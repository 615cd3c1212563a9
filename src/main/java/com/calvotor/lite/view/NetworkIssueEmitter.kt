/*
 * Feeds each NetworkIssue into the fragment's networkError binding through setup, so that view is
 * set up again on every emission.
 */
package com.calvotor.lite.view

import com.calvotor.lite.shared.model.NetworkIssue
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkIssueEmitter(private val fragment: OrgSelectFragment) : FlowCollector<NetworkIssue> {
    override suspend fun emit(value: NetworkIssue) {
        fragment.binding.networkError.setup(value)
    }
}
