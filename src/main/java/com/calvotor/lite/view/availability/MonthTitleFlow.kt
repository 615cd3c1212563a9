/*
 * Exposes an untyped upstream as a flow of strings, with each collect routed through a
 * MonthTitleCallbackCollector.
 */
package com.calvotor.lite.view.availability

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MonthTitleFlow(val upstream: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(MonthTitleCallbackCollector(collector))
    }

}
