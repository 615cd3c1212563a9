/*
 * Models an employee from a shift-exchange response, serialized through kotlinx.serialization,
 * with name formatting and per-location skill lookup. Locations are indexed by locationId once at
 * construction, with later duplicates replacing earlier ones. reviewer and requestId are left out
 * of serialization.
 */
package com.calvotor.lite.shared.network.dto.shiftsExchange

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class ShiftsExchangeEmployeeResponse(
    @Serializable(with = Serializer.Default::class)
    val id: UUID,
    val firstName: String? = null,
    val lastName: String? = null,
    val middleName: String? = null,
    val positionName: String? = null,
    val locations: List<ShiftsExchangeLocationResponse> = listOf()
): JsonCompatible<ShiftsExchangeEmployeeResponse> {

    // Skills per location; the entry under the null key holds skills common to all locations
    private val locationsById: Map<UUID?, ShiftsExchangeLocationResponse> = locations.associateBy { it.locationId }

    /**
     * These start null after decoding and are never set by copy().
     */
    @Transient
    var reviewer: String? = null
    @Transient
    var requestId: UUID? = null

    override val serializer: KSerializer<ShiftsExchangeEmployeeResponse>
        get() = serializer()

    /**
     * With all three parts present, last "Smith", first "john", middle "lee" gives "Smith J. L.";
     * otherwise the non-null parts are joined with spaces and trimmed.
     */
    fun fullName(): String =
        if (firstName.isNullOrEmpty() || middleName.isNullOrEmpty() || lastName.isNullOrEmpty()) "${lastName ?: ""} ${firstName ?: ""} ${middleName ?: ""}".trim()
        else "${lastName} ${firstName.first().uppercase()}. ${middleName.first().uppercase()}."

    /**
     * The new instance shares this locations list.
     */
    fun copy() : ShiftsExchangeEmployeeResponse {
        return ShiftsExchangeEmployeeResponse(
            id = this.id,
            firstName = this.firstName,
            lastName = this.lastName,
            middleName = this.middleName,
            positionName = this.positionName,
            locations = this.locations
        )
    }

    fun skillsByLocation(locationId: UUID) : List<String> {
        val commonSkills = (locationsById[null]?.skills ?: listOf())
        var locationSkills = (locationsById[locationId]?.skills ?: listOf())

        // Location-specific skills come first, then common skills whose id is not already present,
        // so location entries win on duplicate ids.
        locationSkills = locationSkills.plus(commonSkills.filter { it.id !in locationSkills.map { it.id }}).toMutableList()

        return locationSkills.map { it.skill }
    }
}
