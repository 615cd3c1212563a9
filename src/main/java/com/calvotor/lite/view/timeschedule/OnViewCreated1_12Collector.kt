/*
 * Reports a validation error with a toast and scrolls the form to the field the error names.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.shared.service.ErrorField
import com.calvotor.lite.shared.service.ValidationError

import kotlinx.coroutines.flow.FlowCollector

internal class OnViewCreated1_12Collector(
  private val fragment: TimeScheduleAdministrativeAddShiftFragment,
) : FlowCollector<ValidationError> {
  override suspend fun emit(value: ValidationError) {
    // With no attached activity the toast is skipped, but the scroll still runs.
    fragment.activity?.let { ToastMessagesManager.showToast(it, value.message) }
    // Scroll to the field the error refers to.
    when (value.errorField) {
      // Unmatched fields give null and cause no scroll; otherwise the target y is the chosen
      // view's bottom.
      ErrorField.Employee -> fragment.binding.calendarEventView.employeeTitle
      ErrorField.TimeBoundaries -> fragment.binding.calendarEventView.timeBoundaries
      ErrorField.EventType -> fragment.binding.calendarEventView.eventTypeTitle
      else -> null
    }?.let { fragment.binding.scrollView.smoothScrollTo(0, it.bottom) }
  }
}
