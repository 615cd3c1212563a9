/*
 * Lists the kinds of work shift, plus an UNDEFINED value.
 */
package com.calvotor.lite.shared.network.dto.administration.employeeReport

enum class WorkShiftType {
    WORK_DAY,
    SHORTENED_WORK_DAY,
    DAY_OFF,
    UNDEFINED
}
