/*
 * Serializable paper type keyed by a UUID, exposing its generated serializer through
 * JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
data class PaperType(
    val id: UUID
) : JsonCompatible<PaperType> {

    /**
     * Declared in the body, so the data class's equals, hashCode and copy use only id; name and
     * description both start as null.
     */
    var name: String? = null
        private set
    var description: String? = null
        private set

    override val serializer: KSerializer<PaperType>
        get() = serializer()

}
