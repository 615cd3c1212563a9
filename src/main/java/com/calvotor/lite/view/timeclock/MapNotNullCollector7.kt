package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

// Forwards only events that still carry a value.
fun FlowCollector<Boolean>.mapNotNullCollector7() = object : FlowCollector<CallbackEvent<Boolean>> {
    override suspend fun emit(value: CallbackEvent<Boolean>) {
        // Events whose value is null are dropped, so the wrapped collector only ever receives
        // plain Booleans.
        value.value?.let { this@mapNotNullCollector7.emit(it) }
    }
}
