/*
 * Presents a Flow of CallbackEvent<NetworkIssue?> as a plain Flow<NetworkIssue>. Each collection
 * subscribes to the upstream once and routes every item through a fresh IssueEventCollector, so
 * downstream collectors only receive non-null issues.
 */
package com.calvotor.lite.view.availability

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.NetworkIssue

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IssueEventFlow(
    private val upstream: Flow<CallbackEvent<NetworkIssue?>>
) : Flow<NetworkIssue> {

    override suspend fun collect(collector: FlowCollector<NetworkIssue>) {
        upstream.collect(IssueEventCollector(collector))
    }
}
