/*
 * Bundles the initial selection, theme, optional date limits and confirm handler for a single-date
 * picker.
 */
package com.calvotor.lite.common

import com.google.android.material.datepicker.CalendarConstraints
import com.calvotor.lite.R

class SingleSelectDatePickerCallback(
    val selection: Long?,
    val themeId: Int = R.style.MaterialCalendarTheme,
    val calendarConstraints: CalendarConstraints? = null,
    val positiveClick: (Long) -> Unit,
)
