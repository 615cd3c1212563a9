package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

// Passes on only events that carry a value.
internal class OnViewCreated1_1MapNotNullCollector(
  private val collector: FlowCollector<String>,
) : FlowCollector<CallbackEvent<String>> {
  /**
   * Events whose value is null are dropped, so downstream never receives null.
   */
  override suspend fun emit(value: CallbackEvent<String>) {
    value.value?.let { collector.emit(it) }
  }
}
