/*
 * Adapts a flow of CallbackEvent<ValidationError> into a flow of ValidationError by collecting the
 * source through OnViewCreated1_6MapNotNullCollector.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.service.ValidationError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnViewCreated1_6MapNotNullFlow(
    private val source: Flow<CallbackEvent<ValidationError>>,
) : Flow<ValidationError> {
    override suspend fun collect(collector: FlowCollector<ValidationError>) {
        // Each collect call starts a new source collection, and events with a null value are
        // dropped.
        source.collect(OnViewCreated1_6MapNotNullCollector(collector))
    }
}
