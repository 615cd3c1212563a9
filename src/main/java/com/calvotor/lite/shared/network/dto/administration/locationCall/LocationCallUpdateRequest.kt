/*
 * Serializable request body pairing optional location IDs with an optional status, exposing its
 * generated serializer through JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto.administration.locationCall

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.RequestStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class LocationCallUpdateRequest  (
	val locationIds:List<UUID>? = null,
	val status:RequestStatus? = null
): JsonCompatible<LocationCallUpdateRequest> {
	override val serializer: KSerializer<LocationCallUpdateRequest>
        get() {
		return serializer()
	}
}
