/*
 * Serializable device record whose fields all default to null, so partial payloads still decode.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class Device : JsonCompatible<Device> {
	@Serializable(with = Serializer.Default::class)
	var id: UUID? = null
	var name: String? = null
	var active: Boolean? = null
	var deviceType: DeviceType? = null
	
	/**
	 * Returns the plugin-generated serializer, letting JsonCompatible code encode a Device without
	 * naming its type.
	 */
	override val serializer: KSerializer<Device>
        get() = serializer()
}
