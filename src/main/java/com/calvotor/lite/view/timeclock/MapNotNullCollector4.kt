package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the events that carry a value.
public class MapNotNullCollector4<T>(private  val thisUnsafeFlow: FlowCollector<T> ) : FlowCollector<CallbackEvent<T>> {
  public override suspend fun emit(value: CallbackEvent<T>) {
    // Values are read once per event, so the checked value is the one forwarded.
    value.getValue()?.let {
         thisUnsafeFlow.emit(it)
    }
  }
}
