/*
 * Holds tags grouped under the JSON keys LOCATION and SCHEDULE_EVENT, each as a list of strings.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TagsResponse(
    @SerialName("LOCATION")
    val location: List<String>,
    @SerialName("SCHEDULE_EVENT")
    val scheduleEvent: List<String>,
) : JsonCompatible<TagsResponse> {
    /**
     * Hands JsonCompatible the serializer generated for this class.
     */
    override val serializer: KSerializer<TagsResponse>
        get() = TagsResponse.serializer()
}
