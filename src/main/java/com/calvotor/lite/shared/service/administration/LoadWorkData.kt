/*
 * Turns an at-work response plus an employee list into two sorted EmployeeInfoItem lists,
 * resolving names and translated contour names by id, and passes both to success in one
 * AtWorkDataHolder.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.model.dataholder.AtWorkDataHolder
import com.calvotor.lite.shared.model.items.EmployeeInfoItem
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.administration.EmployeeAtWorkResponse

internal suspend fun loadWorkData(
    employeeAtWorkResponse: EmployeeAtWorkResponse,
    employees: List<Employee>,
    success: (AtWorkDataHolder) -> Unit,
    adminService: AdministrationOverviewService
) {
    // The id maps make each lookup constant-time, and when ids repeat, associateBy keeps the last
    // entry.
    val employeeAtWorkMap = employeeAtWorkResponse.employees.associateBy { employee -> employee.id }
    val contoursAtWorkMap = employeeAtWorkResponse.contours.associateBy { contour -> contour.id }
    // This yields exactly one item per summary entry, even when both lookups miss.
    val employeesAtWork: List<EmployeeInfoItem> = employeeAtWorkResponse.summary.map { employeeAtWork ->
        // Unknown employees or contours are shown with an empty name
        EmployeeInfoItem(
            employeeAtWorkMap[employeeAtWork.employeeId]?.fullName ?: "",
            contoursAtWorkMap[employeeAtWork.contourId]?.getContourName(adminService.translateRepository) ?: ""
        )
    }.sortedWith(WorkDataHeaderComparator())

    val absentEmployees: List<EmployeeInfoItem> = employees.map { employee ->
        EmployeeInfoItem(header = employee.fullName())
    }.sortedWith(HeaderComparator<EmployeeInfoItem>())
    // success runs once, after both lists are sorted, and empty inputs still deliver a holder with
    // two empty lists.
    success(
        AtWorkDataHolder(
            employeesAtWork,
            absentEmployees
        )
    )
}
