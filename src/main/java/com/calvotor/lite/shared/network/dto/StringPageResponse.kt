/*
 * A serializable page of plain strings with its Meta data; it is open so subclasses can override
 * both fields.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.Serializable

@Serializable
open class StringPageResponse(
    open val data: List<String>,
    open val meta: Meta
) : JsonCompatible<StringPageResponse> {
    override val serializer
        get() = serializer()
}
