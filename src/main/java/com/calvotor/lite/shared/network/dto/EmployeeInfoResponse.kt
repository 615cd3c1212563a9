/*
 * Holds an employee record decoded from JSON by kotlinx.serialization; only id is required, and
 * every other field falls back to null or an empty list when its key is absent.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class EmployeeInfoResponse(
    @Serializable(with = Serializer.Default::class)
    val id: UUID,
) : JsonCompatible<EmployeeInfoResponse> {
    /**
     * With private setters, callers can only read these fields; they are filled by decoding.
     */
    var firstName: String? = null
        private set
    var lastName: String? = null
        private set
    var middleName: String? = null
        private set
    var phone: String? = null
        private set
    var email: String? = null
        private set
    var dateOfBirth: LocalDate? = null
        private set
    var groupName: String? = null
        private set
    var positionName: String? = null
        private set
    var skills: List<EmployeeToSkillLocationResponse>? = null
        private set
    /**
     * When the input has no locations key, this stays an empty list rather than null.
     */
    val locations: List<String> = emptyList()

    override val serializer: KSerializer<EmployeeInfoResponse>
        get() {
        // Returns the serializer the plugin generates for this class.
        return serializer()
    }
}
