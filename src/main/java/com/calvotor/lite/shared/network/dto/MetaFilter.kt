/*
 * Holds a property name and a string value as one filter entry, which Meta collects in its filter
 * list.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class MetaFilter(
    val property: String,
    val value: String,
) : JsonCompatible<MetaFilter> {
    /**
     * Hands the generated MetaFilter serializer to JsonCompatible.
     */
    override val serializer: KSerializer<MetaFilter>
        get() = serializer()
}
