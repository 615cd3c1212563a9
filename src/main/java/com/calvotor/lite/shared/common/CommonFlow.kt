/*
 * Wraps a Flow so that callback-based callers can observe it; collecting simply forwards to the
 * wrapped flow, and watch adds a cancellable subscription on top of that.
 */
package com.calvotor.lite.shared.common

import com.kuuurt.paging.multiplatform.helpers.dispatcher
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CommonFlow<out T : Any>(
    private val origin: Flow<T>,
) : Flow<T> {
    fun watch(block: (T) -> Unit): Closeable {
        val job = Job()

        // onEach is applied to this wrapper, so values arrive through collect below, and each
        // watch call starts a separate collection of its own.
        onEach { block(it) }
            .launchIn(CoroutineScope(job + dispatcher()))

        return object : Closeable {
            override fun close() {
                // Cancelling the private Job stops only the collection started by this watch call.
                job.cancel()
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        origin.collect(collector)
    }
}
