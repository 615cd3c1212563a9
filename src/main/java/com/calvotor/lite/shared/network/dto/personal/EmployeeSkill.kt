/*
 * Serializable skill record keyed by UUID with a deleted flag, which hands its generated
 * serializer to JsonCompatible so generic code can encode it.
 */
package com.calvotor.lite.shared.network.dto.personal

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
data class EmployeeSkill(
    @Serializable(Serializer.Default::class)
    val id: UUID,
    val deleted: Boolean
) : JsonCompatible<EmployeeSkill> {
    // Serialized, but not part of equals/hashCode/toString/copy
    var name: String? = null
        /**
         * Only deserialization or this class can assign the name, so callers can only read it.
         */
        private set

    override val serializer: KSerializer<EmployeeSkill>
        get() = serializer()
}
