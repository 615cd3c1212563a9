/*
 * Describes one calendar day of availability, with its events, click callbacks and selection
 * state.
 */
package com.calvotor.lite.shared.model.items

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.network.dto.timeAvailability.TimeAvailabilityEvent

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class AvailabilityItem(
    val date: Instant,
    var availabilities: List<TimeAvailabilityEvent>? = null,
    var actionAvailable: Boolean = true,
    val onPlusClick: () -> Unit = {},
    val onAvailabilityClick: () -> Unit = {},
    var selected: Boolean = false
) {
    // Every lazy value here is worked out on first read and then cached. Later changes to the
    // mutable fields do not update it. The day is taken in the device's current time zone at that
    // moment.
    val dayOfMonth: String by lazy {
        TargUtils.format(date.toLocalDateTime(TimeZone.currentSystemDefault()).dayOfMonth)
    }

    val dateMillis: Long by lazy {
        date.toEpochMilliseconds()
    }

    // The translation key is the weekday enum name plus "_short", for example MONDAY_short.
    val dayOfWeek: String by lazy {
        DIUtils.translateRepository.translate(
            date.toLocalDateTime(TimeZone.currentSystemDefault()).dayOfWeek.name + "_short"
        )
    }

    // Passes the count minus one as the format argument, so three availabilities give "2".
    val moreThenTwoAvailabilitiesText: String by lazy {
        DIUtils.translateRepository.format(
            "plus_availabilities",
            listOf((availabilities?.size?.minus(1)).toString())
        )
    }
}
