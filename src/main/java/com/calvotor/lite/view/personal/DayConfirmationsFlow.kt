/*
 * Turns a flow of callback events into a flow of plain day lists. It collects the source through
 * DayConfirmationsValueCollector, so a collector such as DayConfirmationsCollector receives only
 * unwrapped lists.
 */
package com.calvotor.lite.view.personal

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.viewmodel.personal.confirmations.ConfirmationListItemDay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DayConfirmationsFlow(private val flow: Flow<CallbackEvent<List<ConfirmationListItemDay>>>): Flow<List<ConfirmationListItemDay>> {
    override suspend fun collect(collector: FlowCollector<List<ConfirmationListItemDay>>) {
        // Each call to collect subscribes to the wrapped flow again and suspends until that flow
        // completes.
        flow.collect(DayConfirmationsValueCollector(collector))
    }
}
