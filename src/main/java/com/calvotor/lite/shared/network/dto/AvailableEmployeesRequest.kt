/*
 * Describes a request for an employee and a time span between start and end. All three fields are
 * mutable and null by default, so callers set them after construction.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class AvailableEmployeesRequest : JsonCompatible<AvailableEmployeesRequest> {
    /**
     * The UUID is encoded through the kotlinx-uuid default serializer.
     */
    @Serializable(with = Serializer.Default::class)
    var employeeId: UUID? = null

    /**
     * The start and end instants are written as ISO-8601 strings by InstantIso8601Serializer.
     */
    @Serializable(with = InstantIso8601Serializer::class)
    var start: Instant? = null

    @Serializable(with = InstantIso8601Serializer::class)
    var end: Instant? = null

    override val serializer: KSerializer<AvailableEmployeesRequest>
        get() = Companion.serializer()

    companion object
}
