package com.calvotor.lite.shared.network.dto.login

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

@Serializable
class OrganizationNameRequest(
    var name: String? = null,
) : JsonCompatible<OrganizationNameRequest> {
    // The class is @Serializable, so a compiled serializer is available for it
    override val serializer: KSerializer<OrganizationNameRequest>
        get() = serializer<OrganizationNameRequest>()
}
