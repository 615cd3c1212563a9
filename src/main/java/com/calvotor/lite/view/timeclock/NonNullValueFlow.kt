/*
 * Exposes an untyped flow as a Boolean flow, routing every collection through
 * NonNullValueCollector so that null event values are skipped.
 */
package com.calvotor.lite.view.timeclock

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullValueFlow(private val flow: Flow<Any?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(NonNullValueCollector(collector))
    }
}
