/*
 * Converts six on/off notification settings into a set of notification types and back. Each flag
 * maps to exactly one type, except schedulesChanges, which stands for both the schedule-updated
 * and schedule-deleted types.
 */
package com.calvotor.lite.shared.model

import com.calvotor.lite.shared.network.dto.notificationSettings.NotificationType

class NotificationSettingsData(
    val schedulesChanges: Boolean,
    val newOpenShifts: Boolean,
    val suggestionToSwitchEmployee: Boolean,
    val calendarEventsRequests: Boolean,
    val cancelShiftRequest: Boolean,
    val openShiftRequests: Boolean
) {
    /**
     * Returns a new mutable set; if all flags are false, the set is empty.
     */
    fun toSettingsSet() =
        mutableSetOf<NotificationType>().apply {
            if (schedulesChanges) {
                add(NotificationType.FIREBASE_SCHEDULE_UPDATED)
                add(NotificationType.FIREBASE_SCHEDULE_DELETED)
            }
            if (newOpenShifts) {
                add(NotificationType.FIREBASE_OPEN_SHIFT_PUBLISHED)
            }
            if (suggestionToSwitchEmployee)
                add(NotificationType.FIREBASE_OTHER_EMPLOYEE_SHIFT_SUGGESTED)
            if (calendarEventsRequests)
                add(NotificationType.FIREBASE_CALENDAR_EVENT_APPROVED_OR_DISMISSED)
            if (cancelShiftRequest)
                add(NotificationType.FIREBASE_CANCEL_SHIFT_DISMISSED)
            if (openShiftRequests)
                add(NotificationType.FIREBASE_OPEN_SHIFT_REQUEST_DISMISSED)
        }

    companion object {
        /**
         * schedulesChanges is true if either schedule type is present. For example, a set holding
         * only FIREBASE_SCHEDULE_DELETED converts back through toSettingsSet into both schedule
         * types. Any other type in the set has no effect.
         */
        fun Set<NotificationType>.toSettingsData() =
            NotificationSettingsData(
                contains(NotificationType.FIREBASE_SCHEDULE_UPDATED)
                        || contains(NotificationType.FIREBASE_SCHEDULE_DELETED),
                contains(NotificationType.FIREBASE_OPEN_SHIFT_PUBLISHED),
                contains(NotificationType.FIREBASE_OTHER_EMPLOYEE_SHIFT_SUGGESTED),
                contains(NotificationType.FIREBASE_CALENDAR_EVENT_APPROVED_OR_DISMISSED),
                contains(NotificationType.FIREBASE_CANCEL_SHIFT_DISMISSED),
                contains(NotificationType.FIREBASE_OPEN_SHIFT_REQUEST_DISMISSED)
            )
    }
}
