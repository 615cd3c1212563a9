/*
 * Serializable header of optional id, type and notes. Every field defaults to null, so a JSON
 * object missing any of them still decodes.
 */
package com.calvotor.lite.shared.model.accessEvent

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.sync.AccessEventDataType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

/**
 * The UUID uses kotlinx.uuid's default serializer, since UUID has no built-in one.
 */
@Serializable
class AccessEventDataHeader(
    @Serializable(with = Serializer.Default::class)
    val id: UUID? = null,
    val type: AccessEventDataType? = null,
    val notes: String? = null,
) : JsonCompatible<AccessEventDataHeader> {
    /**
     * Returns the generated serializer so `JsonCompatible` code can encode this class generically.
     */
    override val serializer: KSerializer<AccessEventDataHeader>
        get() = AccessEventDataHeader.serializer()
}
