/*
 * Sits between the event flow and a downstream collector of day lists. DayConfirmationsFlow
 * creates one of these for each collection.
 */
package com.calvotor.lite.view.personal

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.viewmodel.personal.confirmations.ConfirmationListItemDay
import kotlinx.coroutines.flow.FlowCollector

/** Passes on each event's value, skipping events that carry none. */
internal class DayConfirmationsValueCollector(private val collector: FlowCollector<List<ConfirmationListItemDay>>)
    : FlowCollector<CallbackEvent<List<ConfirmationListItemDay>>> {
    override suspend fun emit(value: CallbackEvent<List<ConfirmationListItemDay>>) {
        // A null value is dropped, but an empty list is still passed on. Each emit suspends until
        // the downstream collector has handled the list.
        value.value?.let { collector.emit(it) }
    }
}
