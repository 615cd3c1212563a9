/*
 * Wraps the list of ids to delete in one serializable object, exposing its generated serializer
 * through JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto.sync

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class AccessEventFileBatchDelete(
    val idsToDelete: List<UUID?>
) : JsonCompatible<AccessEventFileBatchDelete> {
    override val serializer: KSerializer<AccessEventFileBatchDelete>
        get() = serializer()
}
