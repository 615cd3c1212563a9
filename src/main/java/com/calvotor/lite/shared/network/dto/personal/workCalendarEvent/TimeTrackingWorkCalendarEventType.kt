/*
 * Enumerates three day kinds: work day, shortened work day, day off.
 */
package com.calvotor.lite.shared.network.dto.personal.workCalendarEvent

enum class TimeTrackingWorkCalendarEventType {
    WORK_DAY, SHORTENED_WORK_DAY, DAY_OFF
}
