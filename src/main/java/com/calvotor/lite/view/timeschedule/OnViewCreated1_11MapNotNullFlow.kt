/*
 * Turns a flow of CallbackEvent file lists into a flow of plain lists. Nothing runs until collect
 * is called, which then subscribes to the source through the null-dropping collector.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.CalendarEventFileInfoItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnViewCreated1_11MapNotNullFlow(
  private val flow: Flow<CallbackEvent<List<CalendarEventFileInfoItem>>>,
) : Flow<List<CalendarEventFileInfoItem>> {
  override suspend fun collect(collector: FlowCollector<List<CalendarEventFileInfoItem>>) {
    flow.collect(OnViewCreated1_11MapNotNullCollector(collector))
  }
}
