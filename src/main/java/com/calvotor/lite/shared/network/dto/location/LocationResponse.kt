/*
 * Wraps Location records in a data list and exposes its generated serializer for JsonCompatible
 * callers.
 */
package com.calvotor.lite.shared.network.dto.location

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class LocationResponse : JsonCompatible<LocationResponse> {
    /**
     * Defaults to empty, so a payload missing data decodes to no locations.
     */
    var data: List<Location> = listOf()

    override val serializer: KSerializer<LocationResponse>
        get() {
        return serializer()
    }
}
