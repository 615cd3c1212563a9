/*
 * Shows each emitted NetworkIssue by passing it to setup on the fragment's networkError binding
 * view.
 */
package com.calvotor.lite.view.reports

import com.calvotor.lite.shared.model.NetworkIssue

import kotlinx.coroutines.flow.FlowCollector

class NetworkErrorCollector(private val fragment: AccountReportsFragment) : FlowCollector<NetworkIssue> {

    override suspend fun emit(value: NetworkIssue) {
        fragment.binding.networkError.setup(value)
    }

}
