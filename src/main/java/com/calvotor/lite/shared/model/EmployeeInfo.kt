/*
 * A mutable employee card keyed by id, whose fields start empty and are set after construction.
 * The display getters turn null or empty text into the translated "no_data" placeholder, looked up
 * on each call.
 */
package com.calvotor.lite.shared.model

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.network.dto.EmployeeToSkillLocationResponse
import kotlinx.datetime.LocalDate
import kotlinx.uuid.UUID

/**
 * An employee card, filled by EmployeeInfoAssembler from EmployeeInfoResponse and the photo.
 * Empty fields show the translated "no_data" text.
 */
class EmployeeInfo(val id: UUID) {
    var firstName: String? = null
    var lastName: String? = null
    var middleName: String? = null
    var phone: String? = null
    var email: String? = null
    var dateOfBirth: LocalDate? = null
    var position: String? = null
    var group: String? = null
    var skills: List<EmployeeToSkillLocationResponse> = emptyList()
    /**
     * Unlike the nullable text fields, locations defaults to an empty string and has no
     * placeholder getter.
     */
    var locations: String = ""
    var locationsCount: String? = null
    var employeePhoto: ByteArray? = null

    val dateOfBirthIsNull: Boolean
        get() = dateOfBirth == null

    val dateOfBirthOrPlaceholder: String
        get() = dateOfBirth?.let { TargUtils.formatDay(it) } ?: placeholder()

    val groupNameOrPlaceholder: String
        get() = group.orPlaceholder()

    /**
     * Null parts become empty and trim cuts only the ends: lastName "L", firstName null and
     * middleName "M" give "L  M", with two inner spaces.
     */
    fun fullName(): String = "${lastName.orEmpty()} ${firstName.orEmpty()} ${middleName.orEmpty()}".trim()

    fun getPhoneOrPlaceholder(): String = phone.orPlaceholder()

    fun getEmailOrPlaceholder(): String = email.orPlaceholder()

    fun getPositionOrPlaceholder(): String = position.orPlaceholder()

    /**
     * Both null and "" count as missing; a blank string such as " " is returned as is.
     */
    private fun String?.orPlaceholder(): String = if (isNullOrEmpty()) placeholder() else this

    private fun placeholder(): String = DIUtils.translateRepository.translate("no_data")
}
