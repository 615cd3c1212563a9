/*
 * Serializable pairing of an optional location with its employee skill list, plus two local flags
 * that stay out of the JSON.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.location.Location
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class EmployeeToSkillLocationResponse(
    var location: Location?,
    var skills: List<EmployeeToSkillResponse>
): JsonCompatible<EmployeeToSkillLocationResponse> {
    /**
     * Transient fields are skipped when encoding and reset to false after decoding, so these flags
     * never travel with the data.
     */
    @Transient
    var collapsed = false
    @Transient
    var selected = false
    override val serializer
        get() = serializer()

}
