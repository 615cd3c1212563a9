/*
 * Accept-or-deny outcome stored in an employee entry's status field.
 */
package com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest

enum class TimeScheduleEventEmployeeRequestCancelEventEmployeeStatus {
    ACCEPTED, DENIED
}
