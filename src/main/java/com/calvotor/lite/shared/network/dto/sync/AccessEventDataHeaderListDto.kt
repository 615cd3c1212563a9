/*
 * Wraps access event data records in one serializable list, and the getter returns the serializer
 * generated by kotlinx that JsonCompatible requires.
 */
package com.calvotor.lite.shared.network.dto.sync

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class AccessEventDataHeaderListDto(
    val headers: List<AccessEventDataDto>
) : JsonCompatible<AccessEventDataHeaderListDto> {
    override val serializer: KSerializer<AccessEventDataHeaderListDto>
        get() = serializer()
}
