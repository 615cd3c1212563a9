/*
 * Serializable body carrying one request status, which hands out its own serializer through the
 * JsonCompatible interface.
 */
package com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.RequestStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class ChangeRequestStatusQuery(
    val status: RequestStatus
) : JsonCompatible<ChangeRequestStatusQuery> {
    /**
     * Unqualified serializer() resolves to the plugin-generated companion function for this class.
     */
    override val serializer: KSerializer<ChangeRequestStatusQuery>
        get() = serializer()
}
