/*
 * Joins each current event with its employee and event type through id-keyed maps and builds a
 * date label; a null currentEvents list passes null to the callback.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.items.CalendarEventItem
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEventType

// Maps the current events to items; events limited to today show a time range or "all day".
internal fun AdministrationOverviewService.loadCalendarEvents(
    eventTypes: List<TimeCalendarEventType>,
    employees: List<Employee>,
    success: (List<CalendarEventItem>?) -> Unit
) {
    // Duplicate ids keep the last entry, and an unknown id gives a null name, type and color.
    val employeesX = employees.associateBy { it.id }
    val computedTypes = eventTypes.associateBy { it.id }
    success(
        currentEvents?.map { event ->
            val employee = employeesX[event.employeeId]
            val type = computedTypes[event.typeId]
            CalendarEventItem(
                employee?.fullName(),
                type?.name,
                type?.color,
                if (event.isOnlyToday()) {
                    // Same-day events show the formatted day, a comma, then either the translated
                    // all-day text or the start-to-end time range.
                    TargUtils.formatDay(event.start) + ", " +
                            if (event.allDay) translateRepository.translate("all_day") else TargUtils.formatTimeRange(
                                event.start,
                                event.end
                            )
                } else {
                    // Longer events show the start and end days joined by a dash.
                    TargUtils.formatDay(event.start) + " - " + TargUtils.formatDay(event.end)
                }
            )
        }
    )
}
