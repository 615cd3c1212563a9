/*
 * Unwraps CallbackEvent<NetworkIssue> values for a downstream NetworkIssue collector.
 */
package com.calvotor.lite.view.reports

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.NetworkIssue

import kotlinx.coroutines.flow.FlowCollector

class NetworkIssueEventFlowCollector<T>(
    private val collector: FlowCollector<NetworkIssue>
) : FlowCollector<T> {

    /**
     * A value that is not a CallbackEvent throws ClassCastException, and a null getValue result
     * emits nothing downstream.
     */
    override suspend fun emit(value: T) {
        (value as CallbackEvent<NetworkIssue>).getValue()?.let { collector.emit(it) }
    }

}
