/*
 * Holds an initial date range, optional calendar limits and the handler invoked with the confirmed
 * range.
 */
package com.calvotor.lite.view.common

import androidx.core.util.Pair

import com.google.android.material.datepicker.CalendarConstraints

class DateRangeDatePickerCallback(
    val selection: Pair<Long, Long>,
    val calendarConstraints: CalendarConstraints? = null,
    val positiveClick: (Pair<Long, Long>) -> Unit,
)
