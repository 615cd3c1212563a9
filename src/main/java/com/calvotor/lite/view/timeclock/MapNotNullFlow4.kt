/*
 * Wraps a flow of callback events holding day lists. Nothing runs until collect, which routes
 * every event through MapNotNullCollector4, so events whose getValue returns null never reach the
 * collector.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.items.CommonIntervalDayItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class MapNotNullFlow4(private  val thisUnsafeTransform: Flow<CallbackEvent<List<CommonIntervalDayItem>>> ) : Flow<List<CommonIntervalDayItem>> {
  public override suspend fun collect(collector: FlowCollector<List<CommonIntervalDayItem>>) {
    thisUnsafeTransform.collect(MapNotNullCollector4(collector))
  }
}
