/*
 * Redraws the attached-files section each time a file list arrives, replacing the list adapter and
 * toggling visibility by whether the list is empty.
 */
package com.calvotor.lite.view.timeschedule

import android.view.LayoutInflater

import androidx.core.view.isVisible

import com.calvotor.lite.shared.model.CalendarEventFileInfoItem

import kotlinx.coroutines.flow.FlowCollector

internal class OnViewCreated1_11Collector(
  private val fragment: TimeScheduleAdministrativeAddShiftFragment,
) : FlowCollector<List<CalendarEventFileInfoItem>> {
  override suspend fun emit(value: List<CalendarEventFileInfoItem>) {
    // A fresh adapter is set for each list, and its delete callback passes the chosen item to the
    // view model's deleteFile.
    fragment.binding.calendarEventView.filesList.adapter =
      CalendarEventFilesAdapter(
        LayoutInflater.from(fragment.binding.root.context),
        fragment.binding.calendarEventView.filesList,
        value,
        true,
        { fileInfoItem -> fragment.calendarEventAddViewModel.deleteFile(fileInfoItem) },
      )
    // An empty list hides both the list and its divider.
    fragment.binding.calendarEventView.filesList.isVisible = value.isNotEmpty()
    fragment.binding.calendarEventView.divider.isVisible = value.isNotEmpty()
    fragment.binding.calendarEventView.filesCount.text = fragment.calendarEventAddViewModel.filesCountText()
  }
}
