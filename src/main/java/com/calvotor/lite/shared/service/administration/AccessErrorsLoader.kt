/*
 * Turns three access-foul responses into one flat list of clickable employee rows and passes it to
 * the success callback. The three responses are alcotest, location check and photo verification.
 * Each response brings its own employee list, which is used only to resolve names for that
 * response's fouls. Clicking a row records the selection on the shared service before reporting
 * the foul type.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.model.items.EmployeeInfoItem
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.administration.AccessFoulsResponse
import com.calvotor.lite.shared.network.dto.administration.employeeReport.FoulType

import kotlinx.uuid.UUID

internal class AccessErrorsLoader(
    private val success: (List<EmployeeInfoItem>) -> Unit,
    private val service: AdministrationOverviewService,
    private val onFoulClicked: (FoulType) -> Unit,
) {

    suspend operator fun invoke(
        cameraFouls: AccessFoulsResponse,
        locationFouls: AccessFoulsResponse,
        alcotestFouls: AccessFoulsResponse,
    ) {
        // Name lookups are kept per response. If an id repeats in a response's employees, the last
        // entry wins.
        val alcotestEmployees = alcotestFouls.employees.associateBy { it.id }
        val locationEmployees = locationFouls.employees.associateBy { it.id }
        val cameraEmployees = cameraFouls.employees.associateBy { it.id }

        val accessErrors = arrayListOf<EmployeeInfoItem>()

        fun foulTypeText(fouls: AccessFoulsResponse, employees: Map<UUID, Employee>) =
            fouls.fouls.map {
                // A foul whose employee is missing from its response's list still gets a row, but
                // with an empty name.
                val employeeName = employees[it.employeeId]?.fullName ?: ""
                // The click stores the name and selection on the service before calling
                // onFoulClicked, so the handler already sees the new selection.
                EmployeeInfoItem(
                    employeeName,
                    "${it.foulTimeFormatted()}\n${service.translateRepository.translate("alcotest")}",
                    click = {
                        service.selectedFoulEmployeeName = employeeName
                        service.selectedFoul = it
                        onFoulClicked(FoulType.ALCOHOL_TEST_FAIL)
                    },
                )
            }.apply(accessErrors::addAll)

        fun foulSubTypeText(fouls: AccessFoulsResponse, employees: Map<UUID, Employee>) =
            fouls.fouls.map {
                val employeeName = employees[it.employeeId]?.fullName ?: ""
                EmployeeInfoItem(
                    employeeName,
                    "${it.foulTimeFormatted()}\n${service.translateRepository.translate("location")}",
                    click = {
                        service.selectedFoulEmployeeName = employeeName
                        service.selectedFoul = it
                        onFoulClicked(FoulType.LOCATION_CHECK_NOT_PASSED)
                    },
                )
            }.apply(accessErrors::addAll)

        // The call order sets the row order: alcotest rows come first, then location rows, then
        // camera rows, each group in the response's own order.
        foulTypeText(alcotestFouls, alcotestEmployees)
        foulSubTypeText(locationFouls, locationEmployees)

        cameraFouls.fouls.map {
            val employeeName = cameraEmployees[it.employeeId]?.fullName ?: ""
            EmployeeInfoItem(
                employeeName,
                "${it.foulTimeFormatted()}\n${service.translateRepository.translate("photo_verification")}",
                click = {
                    service.selectedFoulEmployeeName = employeeName
                    service.selectedFoul = it
                    onFoulClicked(FoulType.PHOTO_VERIFICATION_FAILED)
                },
            )
        }.apply(accessErrors::addAll)

        // The list is delivered once, after all three groups are added. If all three responses are
        // empty, an empty list is delivered.
        success(accessErrors)
    }
}
