/*
 * Carries one time-control foul tied to an employee and a schedule event, read from and written as
 * JSON by kotlinx.serialization. The setters are private and nothing in the class assigns them, so
 * deserialization fills the fields. Every field defaults to null when it is absent.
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
class MobileAnyFoul : JsonCompatible<MobileAnyFoul> {
    @Serializable(with = Serializer.Default::class)
    var employeeId: UUID? = null
        private set

    @Serializable(with = Serializer.Default::class)
    var timeScheduleEventId: UUID? = null
        private set

    var foulType: TimeControlFoulType? = null
        private set

    @Serializable(with = InstantIso8601Serializer::class)
    var foulStart: Instant? = null
        private set

    @Serializable(with = InstantIso8601Serializer::class)
    var foulEnd: Instant? = null
        private set

    @Serializable(with = InstantIso8601Serializer::class)
    var foulTime: Instant? = null
        private set

    /**
     * Returns the plugin-generated serializer so JsonCompatible code can encode and decode this
     * type.
     */
    override val serializer: KSerializer<MobileAnyFoul>
        get() = serializer()
}
