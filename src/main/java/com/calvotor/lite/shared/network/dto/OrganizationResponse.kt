/*
 * Describes an organization entry; roleName and linked default to null and false when absent from
 * JSON.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class OrganizationResponse(
    @Serializable(with = Serializer.Default::class)
    val id: UUID,
    val name: String,
    val roleName: String? = null,
    val linked: Boolean = false
) : JsonCompatible<OrganizationResponse> {
    override val serializer: KSerializer<OrganizationResponse>
        get() = serializer()
}
