/*
 * Adapts a flow of CallbackEvent<String> into a flow of Strings, collecting the source through a
 * collector that skips events with null values.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnViewCreated1_1MapNotNullFlow(
  private val flow: Flow<CallbackEvent<String>>,
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    flow.collect(OnViewCreated1_1MapNotNullCollector(collector))
  }
}
