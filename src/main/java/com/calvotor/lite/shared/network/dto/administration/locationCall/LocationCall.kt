/*
 * Serializable record of a location call: its own id, the schedule event it belongs to, the target
 * location ids and a request status. Every UUID, including each list element, goes through the
 * kotlinx.uuid default serializer.
 */
package com.calvotor.lite.shared.network.dto.administration.locationCall

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.RequestStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class LocationCall(
    @Serializable(Serializer.Default::class)
    val id: UUID,
    @Serializable(Serializer.Default::class)
    val timeScheduleEventId: UUID,
    val locationIds: List<@Serializable(Serializer.Default::class) UUID>,
    val status: RequestStatus
) : JsonCompatible<LocationCall> {

    /**
     * Returns the plugin-generated serializer, so code typed against JsonCompatible can encode
     * this class.
     */
    override val serializer: KSerializer<LocationCall>
        get() = serializer()

}
