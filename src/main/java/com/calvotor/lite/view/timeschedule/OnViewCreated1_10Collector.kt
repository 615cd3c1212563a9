/*
 * Opens the file preview screen on every Boolean it receives, whether true or false.
 */
package com.calvotor.lite.view.timeschedule

import androidx.navigation.findNavController

import com.calvotor.lite.R

import kotlinx.coroutines.flow.FlowCollector

internal class OnViewCreated1_10Collector(
  private val fragment: TimeScheduleAdministrativeAddShiftFragment,
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    // A detached fragment has no activity, so the navigation is then skipped.
    fragment.activity?.findNavController(R.id.main_menu_navigation)?.navigate(R.id.openCalendarEventFilePreviewFragment)
  }
}
