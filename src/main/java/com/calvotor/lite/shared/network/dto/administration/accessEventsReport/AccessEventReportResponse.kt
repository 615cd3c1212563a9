/*
 * Holds a total count alongside a list of access-event report items, as a response type
 * serializable through JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto.administration.accessEventsReport

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class AccessEventReportResponse(
    val totalCount: Int,
    val data: List<AccessEventReportItem>
) : JsonCompatible<AccessEventReportResponse> {
    /**
     * Returns the plugin-generated serializer so JsonCompatible code can encode or decode this
     * class.
     */
    override val serializer: KSerializer<AccessEventReportResponse>
        get() = AccessEventReportResponse.serializer()
}
