/*
 * Wraps one date string as a serializable request and exposes its generated kotlinx serializer
 * through JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto.personal.overview

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class OverviewSummaryRequest(
    val date: String
) : JsonCompatible<OverviewSummaryRequest> {
    override val serializer: KSerializer<OverviewSummaryRequest>
        get() {
        // Returns the plugin-generated serializer on each access.
        return OverviewSummaryRequest.serializer()
    }
}
