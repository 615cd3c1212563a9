/*
 * Bundles an employee, their group, position and skill list into one serializable payload, and any
 * of these may be null.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.administration.Position
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class AccountInfoShowDataDto(
    val employee: Employee?,
    val employeeGroup: Group?,
    val position: Position?,
    val skills: List<EmployeeToSkillLocationResponse>?
) : JsonCompatible<AccountInfoShowDataDto> {
    /**
     * Overrides the JsonCompatible serializer with the one the serialization plugin generates on
     * the companion.
     */
    override val serializer: KSerializer<AccountInfoShowDataDto>
        get() = Companion.serializer()

    companion object
}
