/*
 * Builds an EmployeeInfo for one employee from a response plus photo bytes and hands it to the
 * success callback. fill copies the plain fields, joins the sorted locations and derives a count
 * label from them.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.EmployeeInfo
import com.calvotor.lite.shared.network.dto.EmployeeInfoResponse

import kotlinx.uuid.UUID

internal class EmployeeInfoAssembler(
    private val success: (EmployeeInfo) -> Unit,
    private val employeeId: UUID,
    private val filterEmptySkills: Boolean,
    private val service: EmployeeService
) {
    /**
     * Each call makes a new EmployeeInfo, so repeated responses never share state.
     */
    operator fun invoke(response: EmployeeInfoResponse, photo: ByteArray) {
        val employeeInfo = EmployeeInfo(employeeId)
        fill(employeeInfo, response, photo)
        success(employeeInfo)
    }

    private fun fill(info: EmployeeInfo, response: EmployeeInfoResponse, photo: ByteArray) {
        info.firstName = response.firstName
        info.lastName = response.lastName
        info.middleName = response.middleName
        info.phone = response.phone
        info.dateOfBirth = response.dateOfBirth
        info.email = response.email
        info.position = response.positionName
        info.group = response.groupName
        info.skills = TargUtils.filterAndSort(response.skills, filterEmptySkills)
        var locations = ""
        // Locations are sorted case-insensitively and joined with ", ". For ["b", "A"] the result
        // is "A, b", and an empty list leaves "".
        for (location in (response.locations.sortedBy { it.lowercase() })) {
            locations = if (locations.isEmpty()) {
                location
            } else {
                "$locations, $location"
            }
        }
        info.locations = locations
        val locationsLabel = service.translateRepository.translate("locations")
        // Exactly one location shows the location itself. Any other count, zero included, shows
        // the translated label plus the size, for example "label: 3".
        info.locationsCount =
            if (response.locations.size == 1)
                info.locations
            else {
                locationsLabel + ": ${response.locations.size}"
            }

        info.employeePhoto = photo
    }
}
