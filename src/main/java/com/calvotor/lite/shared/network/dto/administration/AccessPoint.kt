/*
 * Serializable access point with mutable nullable fields; its serializer property returns the
 * generated kotlinx serializer for JsonCompatible use, and the display name depends on the
 * anonymous-mobile flag.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class AccessPoint : JsonCompatible<AccessPoint> {
    override val serializer: KSerializer<AccessPoint>
        get() = serializer()

    @Serializable(with = Serializer.Default::class)
    var id: UUID? = null
    var name: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var mobileDeviceAnonymousPoint: Boolean = false

    /**
     * The flag wins over the name: a mobile point named Gate shows MOBILE, and a null name gives
     * an empty string.
     */
    fun getAccessPointName(): String = when {
        mobileDeviceAnonymousPoint -> "MOBILE"
        else -> name ?: ""
    }
}
