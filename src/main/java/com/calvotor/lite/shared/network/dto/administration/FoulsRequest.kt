/*
 * Describes a serializable request for fouls between two instants, optionally narrowed to a list
 * of employee ids.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

/**
 * Because employeeIds is nullable, a decoded request can hold null, which stays distinct from an
 * empty id list.
 */
@Serializable
class FoulsRequest(
    val intervalStart: Instant,
    val intervalEnd: Instant,
    val employeeIds: List<UUID>?,
) : JsonCompatible<FoulsRequest> {
    override val serializer: KSerializer<FoulsRequest>
        get() = serializer()
}
