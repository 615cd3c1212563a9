/*
 * Holds one timesheet row and derives its kind from which strings are blank.
 */
package com.calvotor.lite.shared.model

class TimeSheetItem constructor(
    val date: String,
    val time: String,
    val salary: String,
    val eventSkill: String,
    val eventColor: String,
    val eventBackgroundColor: String,
    val selected: Boolean = false,
    val select: () -> Unit,
) {
    val isShift by lazy { time.isNotBlank() }
    /**
     * A blank time with a non-blank skill is a calendar event, not an empty day. A row can be both
     * a shift and an event.
     */
    val noShifts by lazy { time.isBlank() && eventSkill.isBlank() }
    val isCalendarEvent by lazy { eventSkill.isNotBlank() }
    val hasSalary by lazy { salary.isNotBlank() }
}
