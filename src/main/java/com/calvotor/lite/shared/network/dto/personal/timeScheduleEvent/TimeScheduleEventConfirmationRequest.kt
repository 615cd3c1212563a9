/*
 * Serializable request carrying a list of event ids, which the JsonCompatible contract encodes to
 * JSON through the serializer property.
 */
package com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class TimeScheduleEventConfirmationRequest(

    val eventIds: List<@Serializable(Serializer.Default::class) UUID?>,
) : JsonCompatible<TimeScheduleEventConfirmationRequest> {

    override fun encodeToString(json: Json): String {
        return super<JsonCompatible>.encodeToString(json)
    }

    /**
     * Returns the serializer that the serialization plugin generates for this class.
     */
    override val serializer: KSerializer<TimeScheduleEventConfirmationRequest>
        get() {
        return serializer()
    }
}
