/*
 * Wraps a flow of callback events as a Boolean flow that drops, during collection, any event whose
 * value is null.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun Flow<CallbackEvent<Boolean>>.mapNotNull8() = object : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = this@mapNotNull8.collect(collector.mapNotNullCollector8())
}
