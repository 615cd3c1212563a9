package com.calvotor.lite.view.availability

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

// Unwraps each CallbackEvent and forwards only non-null titles downstream.
class MonthTitleCallbackCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        (value as CallbackEvent<String?>).value?.let { downstream.emit(it) }
    }
}
