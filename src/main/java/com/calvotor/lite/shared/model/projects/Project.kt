/*
 * Holds one project as a mutable record that kotlinx.serialization can encode and decode. Every
 * property is nullable and starts as null, so a partly filled object is valid. The serializer
 * property hands the generated serializer to code written against JsonCompatible.
 */
package com.calvotor.lite.shared.model.projects

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class Project : JsonCompatible<Project> {
    @Serializable(with = Serializer.Default::class)
    var id: UUID? = null
    var name: String? = null
    var description: String? = null
    /**
     * Start and end instants are written as ISO-8601 text rather than numbers.
     */
    @Serializable(with = InstantIso8601Serializer::class)
    var startDate: Instant? = null
    @Serializable(with = InstantIso8601Serializer::class)
    var endDate: Instant? = null
    var supposedLaborCostsInHours: Double? = null
    var contourIds: List<UUID>? = null
    var accountIds: List<UUID>? = null
    var type: ProjectType? = null
    var status: ProjectStatusType? = null

    /**
     * Returns the plugin-generated serializer attached to the companion below.
     */
    override val serializer: KSerializer<Project>
        get() {
        return serializer()
    }

    companion object
}
