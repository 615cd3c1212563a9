/*
 * Pushes each NetworkIssue emitted by a flow into the fragment's network error view by passing it
 * to that view's setup call.
 */
package com.calvotor.lite.view.personal.messages

import com.calvotor.lite.shared.model.NetworkIssue
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkErrorCollector(
    private val fragment: MessagesFragment,
) : FlowCollector<NetworkIssue> {

    override suspend fun emit(issue: NetworkIssue) {
        fragment.binding.networkError.setup(issue)
    }
}
