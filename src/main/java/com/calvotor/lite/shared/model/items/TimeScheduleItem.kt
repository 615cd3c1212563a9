/*
 * Holds one day's schedule data: its instant, assigned schedules, open shifts, working time and an
 * add-shift callback. Display strings are computed once from the system time zone on first read,
 * so later changes to the lists or workingTime do not update them. Color and emptiness checks read
 * the lists each call and depend on the mutable selected flag.
 */
package com.calvotor.lite.shared.model.items

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.common.TargUtils
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

open class TimeScheduleItem(
    val date: Instant,
    var schedules: MutableList<TimeScheduleEventDataItem> = mutableListOf(),
    var openShifts: MutableList<TimeScheduleEventDataItem> = mutableListOf(),
    var workingTime: Long = 0,
    var addShiftClicked: () -> Unit = {},
    val position: Int
) {
    var selected = false

    val readableWorkingTime: String by lazy { TargUtils.toHourMinute(workingTime) }
    val readableDate: String by lazy {
        TargUtils.formatDateWithDayOfWeek(date.toLocalDateTime(TimeZone.currentSystemDefault()))
    }
    val shiftCounter: Int by lazy { openShifts.size + schedules.size } //summary of all shifts
    val dayOfWeek: String by lazy {
        DIUtils.translateRepository.translate("${date.toLocalDateTime(TimeZone.currentSystemDefault()).dayOfWeek}_short")
            .uppercase()
    }
    val dayOfMonth: String by lazy { date.toLocalDateTime(TimeZone.currentSystemDefault()).dayOfMonth.toString() }
    val isToday: Boolean by lazy {
        TargUtils.isDatesMatching(
            date.toLocalDateTime(TimeZone.currentSystemDefault()),
            Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        )
    }

    // Personal views only check schedules, while other views also need open shifts to be empty.
    // Empty lists count as having no events, because all() is true on an empty list.
    fun noneEvents(isPersonal: Boolean): Boolean = if (isPersonal) {
        schedules.all { it.calendarEvent }
    } else if (schedules.all { it.calendarEvent }) {
        openShifts.isEmpty()
    } else {
        false
    }

    // A selected day always returns white. Otherwise the first non-calendar schedule with a color
    // wins. Non-personal views then fall back to the first such open shift, and both views end
    // with the default color.
    fun getShiftColor(personal: Boolean): String? {
        if (selected) {
            return "#FFFFFF"
        }

        val colorList = schedules
            .filter { !it.calendarEvent }
            .mapNotNull { it.color }
        val firstColor: String? = colorList.getOrNull(0)

        return if (personal) {
            firstColor ?: "#1598F9"
        } else if (firstColor != null) {
            firstColor
        } else {
            val firstOpenShiftColor: String? = openShifts
                .filter { !it.calendarEvent }
                .mapNotNull { it.color }
                .getOrNull(0)

            firstOpenShiftColor ?: "#1598F9"
        }
    }
}
