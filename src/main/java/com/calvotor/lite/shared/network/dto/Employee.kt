/*
 * Employee record carried as JSON, where only id is set at construction and every other field is a
 * mutable property with a default. Defaults let decoding succeed when those keys are absent. Two
 * name getters exist: a property that delegates formatting, and a function that builds a fixed
 * surname-first string.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
data class Employee(
    @Serializable(Serializer.Default::class) val id: UUID,
) : JsonCompatible<Employee> {

    /**
     * Hands the generated kotlinx serializer to JsonCompatible.
     */
    override val serializer
        get() = serializer()

    @Serializable(Serializer.Default::class) var organizationId: UUID? = null
    var orgPermissions: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var middleName: String? = null
    var groupId: String? = null
    var fired: Boolean = false
    var phone: String? = null
    var dateOfBirth: LocalDate? = null
    var email: String? = null
    var currentPositionAssignment: CurrentPositionAssignment? = null
    var locationIds: List<@Serializable(Serializer.Default::class) UUID>? = null
    var skills: List<String>? = null
    /**
     * Falls back to an empty string whenever the formatter returns null.
     */
    val fullName: String
        get() = TargUtils.formatEmployeeName(firstName, middleName, lastName) ?: ""
    /**
     *   Checks if date and month of birth of employee equals date and month of a given moment
     *   @return true if dates match
     */
    fun checkIfBirthdayMatchWithDate(instant: Instant): Boolean {
        // A null dateOfBirth gives false, and the year is ignored: a 1990-03-15 birth date matches
        // any instant falling on March 15 in the system zone.
        return dateOfBirth?.dayOfMonth == instant.toLocalDateTime(TimeZone.currentSystemDefault()).dayOfMonth &&
                dateOfBirth?.monthNumber == instant.toLocalDateTime(TimeZone.currentSystemDefault()).monthNumber
    }

    /**
     * Missing parts become empty and the outer spaces are trimmed, so lastName "Smith" alone
     * yields "Smith".
     */
    fun fullName(): String = "${lastName.orEmpty()} ${firstName.orEmpty()} ${middleName.orEmpty()}".trim()
}
