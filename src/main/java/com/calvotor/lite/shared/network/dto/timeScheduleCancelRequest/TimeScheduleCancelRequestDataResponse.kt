/*
 * Pairs a list of TimeScheduleCancelRequestResponse entries with a set of location UUIDs, and
 * hands back its generated serializer through JsonCompatible, so callers can encode it as JSON.
 */
package com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class TimeScheduleCancelRequestDataResponse(
    val responses: List<TimeScheduleCancelRequestResponse>,
    val filterLocationIds: Set<@Serializable(with = Serializer.Default::class) UUID>,
) : JsonCompatible<TimeScheduleCancelRequestDataResponse> {
  override val serializer: KSerializer<TimeScheduleCancelRequestDataResponse>
        get() = Companion.serializer()
}
