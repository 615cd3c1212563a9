/*
 * Converts three foul responses into one FoulsDataHolder by resolving each foul's employeeId
 * against the employee list sent in that same response, so each list needs its own lookup map.
 * Each foul keeps its order and becomes an item whose subtitle is its duration formatted with
 * hours through translateRepository.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.model.dataholder.FoulsDataHolder
import com.calvotor.lite.shared.model.items.EmployeeInfoItem
import com.calvotor.lite.shared.network.dto.administration.AbsentFoulsResponse
import com.calvotor.lite.shared.network.dto.administration.LateComeFoulsResponse

// Builds the late, absent and unpaid-late lists; a missing employee name becomes an empty string.
internal fun AdministrationOverviewService.loadFouls(
    unpaidFouls: AbsentFoulsResponse,
    lateComeFoulsResponse: LateComeFoulsResponse,
    unpaidLateComeFoulsResponse: LateComeFoulsResponse,
    success: (FoulsDataHolder) -> Unit
) {
    // The maps are built per response, and mixing them up would show names from the wrong list;
    // duplicate ids keep the last employee.
    val employeesLate = lateComeFoulsResponse.employees.associateBy { it.id }
    val employeesAbsent = unpaidFouls.employees.associateBy { it.id }
    val employeesUnpaidLate = unpaidLateComeFoulsResponse.employees.associateBy { it.id }
    // The holder receives the lists in the order late, absent, then unpaid-late.
    success(
        FoulsDataHolder(
            lateComeFoulsResponse.fouls.map { item ->
                val employeeName = employeesLate[item.employeeId]?.fullName ?: ""
                EmployeeInfoItem(
                    employeeName,
                    item.durationFormattedWithHours(translateRepository)
                )
            },
            unpaidFouls.fouls.map { item ->
                val employeeName = employeesAbsent[item.employeeId]?.fullName ?: ""
                EmployeeInfoItem(
                    employeeName,
                    item.durationFormattedWithHours(translateRepository)
                )
            },
            unpaidLateComeFoulsResponse.fouls.map { item ->
                val employeeName = employeesUnpaidLate[item.employeeId]?.fullName ?: ""
                EmployeeInfoItem(
                    employeeName,
                    item.durationFormattedWithHours(translateRepository)
                )
            }
        )
    )
}
