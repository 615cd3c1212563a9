/*
 * Holds one access event as a kotlinx-serializable object with mutable, nullable properties: time,
 * position, employee, direction, identifier type and reason values. Through JsonCompatible it
 * hands out its plugin-generated serializer, which callers use to encode and decode it.
 */
package com.calvotor.lite.shared.network.dto.sync

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.accessEvent.AccessEventDirection
import com.calvotor.lite.shared.model.accessEvent.AccessEventIdentifierType
import com.calvotor.lite.shared.model.accessPassReason.AccessReasonValue
import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class AccessEventDto : JsonCompatible<AccessEventDto> {
    /**
     * Every property defaults to null, so a decoded object keeps null for any key absent from the
     * input instead of failing.
     */
    var id: UUID? = null
    var dateTime: Instant? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var employeeId: UUID? = null
    var direction: AccessEventDirection? = null
    var identifierType: AccessEventIdentifierType? = null
    var accessReasonValues: List<AccessReasonValue>? = null

    override val serializer: KSerializer<AccessEventDto>
        get() = serializer()
}
