/*
 * Request body naming which events to publish; eventIds may be null and is null when omitted.
 */
package com.calvotor.lite.shared.network.dto.administration.timeScheduleEvent

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

/**
 * The annotation on the list's element type makes each UUID in eventIds go through
 * Serializer.Default.
 */
@Serializable
class PublishEventsRequest(
    val eventIds: List<@Serializable(Serializer.Default::class) UUID>? = null
) : JsonCompatible<PublishEventsRequest> {
    override val serializer: KSerializer<PublishEventsRequest>
        get() = PublishEventsRequest.serializer()
}
