/*
 * Adapts a flow of CallbackEvent<Boolean> into a flow of Booleans. Collecting it collects the
 * source through a collector that drops null-valued events.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnViewCreated1_10MapNotNullFlow(
  private val flow: Flow<CallbackEvent<Boolean>>,
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    flow.collect(OnViewCreated1_10MapNotNullCollector(collector))
  }
}
