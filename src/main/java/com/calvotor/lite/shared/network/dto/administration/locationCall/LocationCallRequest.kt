/*
 * Serializable request body naming a schedule event and the locations to call. It carries no id or
 * status, unlike LocationCall. Its UUIDs use the same kotlinx.uuid serializer.
 */
package com.calvotor.lite.shared.network.dto.administration.locationCall

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class LocationCallRequest(
    @Serializable(Serializer.Default::class)
    val timeScheduleEventId: UUID,
    val locationIds: List<@Serializable(Serializer.Default::class) UUID>
) : JsonCompatible<LocationCallRequest> {

    /**
     * Returns the generated serializer for this request type.
     */
    override val serializer: KSerializer<LocationCallRequest>
        get() = serializer()

}
