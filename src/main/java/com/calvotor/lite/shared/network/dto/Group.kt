/*
 * Serializable group record whose four fields are nullable strings defaulting to null.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.Serializable

@Serializable
class Group(
        var id:String? = null,
        var name:String? = null,
        var parentId:String? = null,
        var number:String? = null,
) : JsonCompatible<Group> {
    /**
     * Returns the plugin-generated serializer to satisfy the JsonCompatible override.
     */
    override val serializer
        get() = serializer()
}
