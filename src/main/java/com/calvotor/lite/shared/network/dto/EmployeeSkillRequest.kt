/*
 * One skill entry inside an employee request, fixed at construction. It pairs a skill ID with a
 * priority and an optional location ID.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class EmployeeSkillRequest(
    @Serializable(with = kotlinx.uuid.Serializer.Default::class)
    val skillId: UUID,
    val priority: Int,
    @Serializable(with = kotlinx.uuid.Serializer.Default::class)
    val locationId: UUID?
) : JsonCompatible<EmployeeSkillRequest> {

    override val serializer: KSerializer<EmployeeSkillRequest>
        get() = serializer()
}
