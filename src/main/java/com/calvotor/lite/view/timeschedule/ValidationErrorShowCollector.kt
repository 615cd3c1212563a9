/*
 * Reacts to each validation error in two steps. It first toasts the error message through the
 * hosting activity. It then maps the error's field to a view in the shift form and smoothly
 * scrolls the fragment's scroll view toward it. Lunch errors are located by matching a view's tag
 * against the error's lunch index.
 */
package com.calvotor.lite.view.timeschedule

import androidx.core.view.allViews

import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.shared.service.ErrorField
import com.calvotor.lite.shared.service.ValidationError

import kotlinx.coroutines.flow.FlowCollector

internal class ValidationErrorShowCollector(
    private val fragment: TimeScheduleAdministrativeAddShiftFragment
) : FlowCollector<ValidationError> {
    override suspend fun emit(value: ValidationError) {
        fragment.activity?.let { activity ->
            ToastMessagesManager.showToast(
                activity,
                value.message
            )
        }

        // Fields not handled below resolve to null, and so does a lunch index with no matching
        // tagged row; in both cases only the toast is shown.
        val positionView = when (value.errorField) {
            ErrorField.Employee -> {
                fragment.binding.schedule.employeeTitle
            }
            ErrorField.TimeBoundaries -> {
                fragment.binding.schedule.timeBoundaries
            }
            // allViews yields lunchContent and all its descendants, and find returns the first one
            // whose tag equals lunchIndex.
            ErrorField.Lunch -> {
                // lunch rows are tagged with their index
                fragment.binding.schedule.lunchContent.allViews.find { view ->
                    view.tag == value.lunchIndex
                }
            }
            ErrorField.Location -> {
                fragment.binding.schedule.locationTitle
            }
            else -> null
        }
        positionView?.let {
            // Only the vertical offset changes, to the chosen view's bottom coordinate; x stays at
            // 0.
            fragment.binding.scrollView.smoothScrollTo(0, it.bottom)
        }
    }
}
