/*
 * Serializable response holding a single boolean flag, which hands out its own serializer through
 * JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class SharedEmployeeResponse(
    val sharedEmployee: Boolean
) : JsonCompatible<SharedEmployeeResponse> {
    /**
     * The call here resolves to the companion's generated serializer.
     */
    override val serializer: KSerializer<SharedEmployeeResponse>
        get() = serializer()
}
