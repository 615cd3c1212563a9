/*
 * Enumerates notification kinds an employee can turn on; each is serialized by its constant name,
 * so renaming one changes its JSON.
 */
package com.calvotor.lite.shared.network.dto.notificationSettings

enum class NotificationType {

    FIREBASE_SCHEDULE_UPDATED,

    FIREBASE_SCHEDULE_DELETED,

    FIREBASE_OPEN_SHIFT_PUBLISHED,

    FIREBASE_OTHER_EMPLOYEE_SHIFT_SUGGESTED,

    FIREBASE_CALENDAR_EVENT_APPROVED_OR_DISMISSED,

    FIREBASE_CANCEL_SHIFT_DISMISSED,

    FIREBASE_OPEN_SHIFT_REQUEST_DISMISSED
}
