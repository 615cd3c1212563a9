/*
 * Pairs two preformatted time strings, one for reason and one for note.
 */
package com.calvotor.lite.shared.model.dataholder

class TimeClockTimersHolder(
    val reasonTimeFormatted: String,
    val noteTimeFormatted: String
)
