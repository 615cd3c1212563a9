/*
 * Holds a property name and a direction string as one sort entry, which Meta collects in its sort
 * list.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class MetaSort(
    val property: String,
    val direction: String,
) : JsonCompatible<MetaSort> {
    /**
     * Hands the generated MetaSort serializer to JsonCompatible; direction stays free text with no
     * check.
     */
    override val serializer: KSerializer<MetaSort>
        get() = serializer()
}
