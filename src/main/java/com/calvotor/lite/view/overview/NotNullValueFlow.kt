package com.calvotor.lite.view.overview

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Переход от [Flow] из [CallbackEvent]s на [Flow] из их непустых значений. */
class NotNullValueFlow<T: Any>(private val source: Flow<CallbackEvent<T?>>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Events whose value is null are dropped; non-null values are emitted in their original
        // order.
        source.collect { value ->
            value.value?.let { collector.emit(it) }
        }
    }
}

/** The [NotNullValueFlow] of this flow: only the non-null values of its events. */
fun <T : Any> Flow<CallbackEvent<T?>>.mapNotNullValues(): Flow<T> = NotNullValueFlow(this)
