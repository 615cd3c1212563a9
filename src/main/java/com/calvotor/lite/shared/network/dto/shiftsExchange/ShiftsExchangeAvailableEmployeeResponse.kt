/*
 * Holds one employee offered as available for a shift exchange, decoded with kotlinx
 * serialization. Every field except id has a default, so JSON lacking them yields nulls or empty
 * lists. toEmployee copies the name fields and group onto a new Employee built from id and
 * flattens the skills, while availability is not carried over.
 */
package com.calvotor.lite.shared.network.dto.shiftsExchange

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.timeAvailability.TimeAvailabilityEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class ShiftsExchangeAvailableEmployeeResponse(
    @Serializable(with = Serializer.Default::class)
    val id: UUID,
    val firstName: String? = null,
    val lastName: String? = null,
    val middleName: String? = null,
    val groupId: String? = null,
    val availability: List<TimeAvailabilityEvent> = emptyList(),
    val skills: List<EmployeeToSkill> = emptyList()
) : JsonCompatible<ShiftsExchangeAvailableEmployeeResponse> {

    override val serializer: KSerializer<ShiftsExchangeAvailableEmployeeResponse>
        get() = serializer()

    fun toEmployee(): Employee {
        return Employee(id).apply {
            this.firstName = this@ShiftsExchangeAvailableEmployeeResponse.firstName
            this.lastName = this@ShiftsExchangeAvailableEmployeeResponse.lastName
            this.middleName = this@ShiftsExchangeAvailableEmployeeResponse.middleName
            this.groupId = this@ShiftsExchangeAvailableEmployeeResponse.groupId
            // Each skill becomes "name priority" in the same order, and an empty list stays empty.
            this.skills = this@ShiftsExchangeAvailableEmployeeResponse.skills.map(EmployeeToSkill::format)
        }
    }
}
