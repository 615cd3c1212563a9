/*
 * Wraps the platform app version response in a serializable object that supplies its own kotlinx
 * serializer through JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class MobileVersionDto(
    val calvotorAppVersion: PlatformAppVersionResponse,
) : JsonCompatible<MobileVersionDto> {
    override val serializer: KSerializer<MobileVersionDto>
        get() = serializer()
}
