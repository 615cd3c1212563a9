/*
 * Describes a serializable controller record whose read-only fields are all nullable and default
 * to null, so absent JSON keys decode as null.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class Controller : JsonCompatible<Controller> {
    @Serializable(Serializer.Default::class)
    val id: UUID? = null
    val name: String? = null
    val deviceType: String? = null
    val firmwareVersion: String? = null
    val active: Boolean? = null
    /**
     * The instant is read and written as an ISO-8601 string through the kotlinx-datetime
     * serializer.
     */
    @Serializable(InstantIso8601Serializer::class)
    val lastConnectedTime: Instant? = null

    override val serializer: KSerializer<Controller>
        get() = Controller.serializer()

}
