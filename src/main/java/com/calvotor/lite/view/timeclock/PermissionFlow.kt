/*
 * Turns a stream of CallbackEvent<Boolean> into plain Booleans by collecting the source through
 * PermissionValueCollector, which drops events with a null value.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PermissionFlow(private val source: Flow<CallbackEvent<Boolean>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(PermissionValueCollector(collector))
    }
}
