/*
 * Serializable named location with an optional UUID id and an archived flag, exposing its
 * generated serializer through JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto.location

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class Location(
    @Serializable(with = Serializer.Default::class) var id: UUID? = null,
    var name: String,
    var archived: Boolean = false
): JsonCompatible<Location> {
    override val serializer: KSerializer<Location>
        get() {
        return serializer()
    }
}
