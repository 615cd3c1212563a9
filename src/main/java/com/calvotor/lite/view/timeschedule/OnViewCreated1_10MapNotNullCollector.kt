/*
 * Unwraps each CallbackEvent and forwards its value downstream, dropping events whose value is
 * null, so the next collector gets plain Booleans.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

internal class OnViewCreated1_10MapNotNullCollector(
  private val collector: FlowCollector<Boolean>,
) : FlowCollector<CallbackEvent<Boolean>> {
  override suspend fun emit(value: CallbackEvent<Boolean>) {
    value.value?.let { collector.emit(it) }
  }
}
