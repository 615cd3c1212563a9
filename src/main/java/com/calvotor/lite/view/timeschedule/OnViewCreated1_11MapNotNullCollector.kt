/*
 * Unwraps each CallbackEvent that carries a file list and forwards the list downstream. Events
 * with a null value are dropped, but an empty list still passes.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.CalendarEventFileInfoItem

import kotlinx.coroutines.flow.FlowCollector

internal class OnViewCreated1_11MapNotNullCollector(
  private val collector: FlowCollector<List<CalendarEventFileInfoItem>>,
) : FlowCollector<CallbackEvent<List<CalendarEventFileInfoItem>>> {
  override suspend fun emit(value: CallbackEvent<List<CalendarEventFileInfoItem>>) {
    value.value?.let { collector.emit(it) }
  }
}
