/*
 * Holds the iOS and Android app version strings from a response and exposes its generated
 * serializer through JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class PlatformAppVersionResponse(
	val ios: String,
	val android: String
) : JsonCompatible<PlatformAppVersionResponse> {
	override val serializer: KSerializer<PlatformAppVersionResponse> get() = serializer()

	companion object
}
