/*
 * Passes each emitted NetworkIssue to the fragment's network error view through its setup call, so
 * the binding must exist while collecting.
 */
package com.calvotor.lite.view.personal

import com.calvotor.lite.shared.model.NetworkIssue

import kotlinx.coroutines.flow.FlowCollector

internal class NetworkErrorCollector(val fragment: PersonalReportFragment) :
    FlowCollector<NetworkIssue> {

    override suspend fun emit(value: NetworkIssue) {
        fragment.binding.networkError.setup(value)
    }
}
