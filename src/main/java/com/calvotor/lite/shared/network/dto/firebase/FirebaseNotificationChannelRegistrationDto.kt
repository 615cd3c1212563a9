/*
 * Serializable payload pairing a hardware id with a registration token; it hands out its own
 * serializer so generic JSON code can encode it.
 */
package com.calvotor.lite.shared.network.dto.firebase

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class FirebaseNotificationChannelRegistrationDto(
    val hardwareId: String,
    val registrationToken: String,
) : JsonCompatible<FirebaseNotificationChannelRegistrationDto> {
    /**
     * The unqualified call resolves to the plugin-generated companion serializer, not back to this
     * property.
     */
    override val serializer: KSerializer<FirebaseNotificationChannelRegistrationDto>
        get() = serializer()
}
