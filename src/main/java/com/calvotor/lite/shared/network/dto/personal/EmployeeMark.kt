/*
 * Carries one employee mark as serializable JSON data; every constructor parameter has a default,
 * so decoding accepts input that omits any field.
 */
package com.calvotor.lite.shared.network.dto.personal

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class EmployeeMark(
    @Serializable(with = Serializer.Default::class) val id: UUID? = null,
    val sourceAccountName: String? = null,
    val mark: Long = 0,
    @Serializable(with = InstantIso8601Serializer::class) var dateTime: Instant? = null,
    var description: String? = null,
    var hasMark: Boolean = true
) : JsonCompatible<EmployeeMark> {

    override val serializer
        get() = serializer()
}
