/*
 * Holds one access pass reason as a mutable, kotlinx-serializable object whose fields start null
 * or false, so a new instance is empty until it is filled. The serializer override gives
 * JsonCompatible the serializer generated for this class. The companion builds a ready-made
 * default reason whose names come from the translate repository.
 */
package com.calvotor.lite.shared.model.accessPassReason

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.accessEvent.AccessEventDirection
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class AccessPassReason() : JsonCompatible<AccessPassReason> {

    var id: UUID? = null
    var name: String? = null
    var passBeginningName: String? = null
    var passEndName: String? = null
    var color: String? = null
    var categoryId: UUID? = null
    var inputType: AccessPassReasonManualInputType? = null
    var startingDirection: AccessEventDirection? = null
    var accounted: Boolean = false
    var queryForNextReason: Boolean = false
    /**
     * withoutEnd and isDefault are nullable, unlike accounted and queryForNextReason, so null
     * stays distinct from false.
     */
    var withoutEnd: Boolean? = null
    var isDefault: Boolean? = null
    /**
     * Resolves to the generated serializer on each read and uses no instance state.
     */
    override val serializer: KSerializer<AccessPassReason>
        get() = serializer()

    companion object {
        // Builds a new instance on every read and translates the names at that moment; id and
        // categoryId stay null.
        val defaultReason: AccessPassReason get() = AccessPassReason().apply {
            name = DIUtils.translateRepository.translate("work")
            passBeginningName = DIUtils.translateRepository.translate("begin_work")
            passEndName = DIUtils.translateRepository.translate("end_work")
            // The color is stored as a hex text code, not as a parsed value.
            color = "#55D653"
            startingDirection = AccessEventDirection.IN
            accounted = true
            queryForNextReason = false
            withoutEnd = false
            isDefault = true
        }
    }
}
