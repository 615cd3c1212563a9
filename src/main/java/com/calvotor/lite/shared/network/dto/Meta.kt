/*
 * Holds offset, limit, count, sort entries, filter entries and a nullable q value as one class
 * that kotlinx.serialization can encode and decode.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class Meta(
    val offset: Int,
    val limit: Int,
    val count: Int,
    val sort: List<MetaSort>,
    val filter: List<MetaFilter>,
    val q: String?,
) : JsonCompatible<Meta> {
    /**
     * The getter returns the plugin-generated serializer for Meta each time it is read.
     */
    override val serializer: KSerializer<Meta>
        get() = serializer()
}
