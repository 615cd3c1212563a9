/*
 * Presents an untyped event flow as a String flow, unwrapping each CallbackEvent and dropping null
 * values.
 */
package com.calvotor.lite.view.personal.messages

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToastEventFlow(
    private val flow: Flow<Any>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ToastEventCollector(collector))
    }
}
