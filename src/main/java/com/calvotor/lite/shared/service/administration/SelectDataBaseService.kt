/*
 * Holds the employee and date range chosen for a selection, shared by subclasses until clearData
 * resets all four fields to null.
 */
package com.calvotor.lite.shared.service.administration

import kotlinx.datetime.LocalDate
import kotlinx.uuid.UUID

abstract class SelectDataBaseService {
    var selectedEmployeeName: String? = null
    var selectedStart: LocalDate? = null
    var selectedEnd: LocalDate? = null
    var selectedEmployeeId: UUID? = null

    /**
     * Open so subclasses can extend selection handling; id and name are always replaced together.
     */
    open fun selectEmployee(employeeName: String, employeeId: UUID) {
        selectedEmployeeId = employeeId
        selectedEmployeeName = employeeName
    }

    fun selectDates(start: LocalDate, end: LocalDate) {
        selectedStart = start
        selectedEnd = end
    }

    open fun clearData() {
        selectedStart = null
        selectedEnd = null
        selectedEmployeeName = null
        selectedEmployeeId = null
    }
}
