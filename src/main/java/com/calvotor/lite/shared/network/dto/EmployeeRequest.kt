/*
 * Request body for an employee, encoded with kotlinx.serialization. Each field is mutable and
 * starts empty, so callers set only what they need before sending. Skills are nested
 * EmployeeSkillRequest entries.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class EmployeeRequest : JsonCompatible<EmployeeRequest> {
    var firstName: String? = null
    var lastName: String? = null
    var middleName: String? = null
    var phone: String? = null
    /**
     * Encodes the date as an ISO-8601 year-month-day string.
     */
    @Serializable(with = LocalDateIso8601Serializer::class)
    var dateOfBirth: LocalDate? = null
    /**
     * Never null: defaults to an empty list when no skills are set.
     */
    var skills: List<EmployeeSkillRequest> = emptyList()

    /**
     * Exposes this class's plugin-generated serializer through the JsonCompatible contract.
     */
    override val serializer: KSerializer<EmployeeRequest>
        get() = serializer()
}
