/*
 * Unwraps each CallbackEvent holding a nullable NetworkIssue and forwards its value to the wrapped
 * collector. An event whose value is null is dropped and never reaches the downstream.
 */
package com.calvotor.lite.view.availability

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.NetworkIssue

import kotlinx.coroutines.flow.FlowCollector

class IssueEventCollector(
    private val collector: FlowCollector<NetworkIssue>
) : FlowCollector<CallbackEvent<NetworkIssue?>> {

    override suspend fun emit(value: CallbackEvent<NetworkIssue?>) {
        value.value
            ?.let { collector.emit(it) }
    }
}
