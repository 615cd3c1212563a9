/*
 * Serializable access rule holding only a nullable id and name, whose serializer property returns
 * the generated kotlinx serializer.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class AccessRule : JsonCompatible<AccessRule> {
    override val serializer: KSerializer<AccessRule>
        get() = serializer()

    /**
     * The id is encoded through the kotlinx.uuid default serializer.
     */
    @Serializable(with = Serializer.Default::class)
    var id: UUID? = null
    var name: String? = null
}
