/*
 * Collecting this flow collects the wrapped event flow through MapNotNullCollector5, passing each
 * network issue downstream and dropping events whose getValue returns null.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.NetworkIssue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class MapNotNullFlow5(private  val thisUnsafeTransform: Flow<CallbackEvent<NetworkIssue>> ) : Flow<NetworkIssue> {
  public override suspend fun collect(collector: FlowCollector<NetworkIssue>) {
    thisUnsafeTransform.collect(MapNotNullCollector5(collector))
  }
}
