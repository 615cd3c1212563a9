/*
 * Holds one user's time-clock interval data as plain values; the two interval lists can be
 * reassigned after construction, while every other field is fixed.
 */
package com.calvotor.lite.shared.model.dataholder

import com.calvotor.lite.shared.model.items.PersonalIntervalItem

class TimeClockMyDataHolder(
    val intervalsEmpty: Boolean = false,
    val allTimeFormatted: String? = null,
    val intervalsStartEnd: String? = null,
    val counterStarted: Boolean? = null,
    var sortedIntervals: List<PersonalIntervalItem> = emptyList(),
    var groupedIntervals: List<PersonalIntervalItem> = emptyList(),
    val isWorkFinished: Boolean = false
)
