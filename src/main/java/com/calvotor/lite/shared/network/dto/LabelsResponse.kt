/*
 * Wraps a list of SharedLabel values under a data key and hands its generated serializer to
 * JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.SharedLabel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class LabelsResponse(
    val data: List<SharedLabel>
) : JsonCompatible<LabelsResponse> {
    override val serializer: KSerializer<LabelsResponse>
        get() = serializer()
}
