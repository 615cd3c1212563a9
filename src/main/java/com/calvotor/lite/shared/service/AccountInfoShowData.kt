/*
 * Immutable holder of profile fields for display; every field except skills may be null.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.dto.EmployeeToSkillLocationResponse

class AccountInfoShowData(
    val employeeName: String?,
    val phone: String?,
    val email: String?,
    val birthDay: String?,
    val group: String?,
    val position: String?,
    val skills: List<EmployeeToSkillLocationResponse>
)
