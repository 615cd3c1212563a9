/*
 * Bundles an optional starting time and the handler receiving chosen hours and minutes.
 */
package com.calvotor.lite.common

class TimePickerCallback(
    val currentMillis: Long? = null,
    val currentHours: Int? = null,
    val currentMinutes: Int? = null,
    val timeSelected: (hours: Int, minutes: Int) -> Unit
)
