/*
 * Holds a serializable task reason belonging to a project and converts it into an
 * AccessPassReason. UUID fields use the kotlinx.uuid default serializer, and dates are serialized
 * as ISO-8601 instants. mapToReason copies the id, name and color, and sets fixed values for
 * direction, end and accounting.
 */
package com.calvotor.lite.shared.model.projects

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.accessEvent.AccessEventDirection
import com.calvotor.lite.shared.model.accessPassReason.AccessPassReason
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class AccessTaskReason : JsonCompatible<AccessTaskReason> {

    @Serializable(with = Serializer.Default::class)
    var id: UUID? = null
    @Serializable(with = Serializer.Default::class)
    var projectId: UUID? = null

    var name: String? = null
    var description: String? = null
    var color: String? = null

    @Serializable(with = Serializer.Default::class)
    var categoryId: UUID? = null
    @Serializable(with = Serializer.Default::class)
    var parentId: UUID? = null

    @Serializable(with = InstantIso8601Serializer::class)
    var startDate: Instant? = null
    @Serializable(with = InstantIso8601Serializer::class)
    var endDate:   Instant? = null

    /**
     * The annotation sits on the element type, so each UUID inside the list is serialized with the
     * same UUID serializer as the single-id fields.
     */
    var employeeIds: List<@Serializable(with = Serializer.Default::class) UUID>? = null

    /**
     * Supplies the plugin-generated serializer for this class, as the JsonCompatible contract
     * requires.
     */
    override val serializer: KSerializer<AccessTaskReason>
        get() {
        return serializer()
    }

    /**
     * Only id, name and color are carried over; description, category, parent, dates and employee
     * ids are dropped.
     */
    fun mapToReason(): AccessPassReason {
        val reason = AccessPassReason()

        reason.id = id
        reason.startingDirection = AccessEventDirection.IN
        // The label is the translated "start" text joined to the reason name with ": ".
        reason.passBeginningName = DIUtils.translateRepository.translate("start") + ": " + name
        reason.name = name
        reason.withoutEnd = false
        // When no color is set, the fixed fallback color string is used.
        reason.color = color ?: "#006ea0"

        reason.accounted = true

        return reason
    }

}
