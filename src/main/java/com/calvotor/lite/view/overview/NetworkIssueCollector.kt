/*
 * Forwards each emitted network issue to the fragment's networkError view through its setup call.
 */
package com.calvotor.lite.view.overview

import com.calvotor.lite.shared.model.NetworkIssue

import kotlinx.coroutines.flow.FlowCollector

class NetworkIssueCollector(private val fragment: PersonalOverviewFragment) : FlowCollector<NetworkIssue> {

    override suspend fun emit(issue: NetworkIssue) {
        fragment.binding.networkError.setup(issue)
    }
}
