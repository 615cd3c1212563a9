/*
 * Serializable position record whose fields all default to null, so JSON may omit any of them; the
 * UUID id uses the library's default UUID serializer.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
data class Position(
    @Serializable(Serializer.Default::class)
    val id: UUID? = null,

    var name: String? = null,

    val hidden: Boolean? = null,
): JsonCompatible<Position> {
    /**
     * Returns the plugin-generated serializer, satisfying the JsonCompatible contract for this
     * type.
     */
    override val serializer: KSerializer<Position>
        get() = Position.serializer()
}
