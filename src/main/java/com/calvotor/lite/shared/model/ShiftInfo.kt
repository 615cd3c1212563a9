/*
 * Wraps one shift with its schedule event and related data, and derives translated display text
 * from them. Text comes from DIUtils.translateRepository and dates from TargUtils. Lazy properties
 * are computed once from timeScheduleEvent, so later reassigning that var does not refresh them.
 * Getter-based properties re-read the current state on every access.
 */
package com.calvotor.lite.shared.model

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.administration.Position
import com.calvotor.lite.shared.network.dto.location.Location
import com.calvotor.lite.shared.network.dto.personal.EmployeeSkill
import com.calvotor.lite.shared.network.dto.personal.shifts.Shift
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleLunch
import com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest.TimeScheduleCancelRequestResponse
import kotlinx.uuid.UUID

class ShiftInfo(
    val shift: Shift?,
    var timeScheduleEvent: TimeScheduleEvent? = null,
    val position: Position? = null,
    val skills: List<EmployeeSkill>? = null,
    val labels: List<SharedLabel>? = null,
    val location: Location? = null,
    var employees: List<Employee> = emptyList(),
    var requestedEmployees: Map<UUID, Employee> = emptyMap(),
    var cancelShiftRequest: TimeScheduleCancelRequestResponse? = null,
    var description: String?
) {

    /**
     * A null event or a null seen flag counts as not seen.
     */
    val readableSeenByEmployeeText: String
        get() {
            val resourceId =
                if (timeScheduleEvent?.seenByEmployee == true) "employee_saw_shift"
                else "employee_did_not_see_shift"
            return DIUtils.translateRepository.translate(resourceId)
        }

    val readableDate by lazy {
        timeScheduleEvent?.start?.let { TargUtils.toFullDateStringWithoutTime(it) }
    }

    /**
     * Sorts lunches by intervalStart and sets each readableName in place to the translated lunch
     * word plus a 1-based index, so the earliest becomes lunch 1. A null event or lunch list gives
     * an empty list.
     */
    val lunchesWithReadableName: List<TimeScheduleLunch> by lazy {
        timeScheduleEvent?.lunches?.sortedBy {
            it.intervalStart
        }?.mapIndexed { index, lunch ->
            lunch.readableName =
                DIUtils.translateRepository.translate("lunch") + " ${index + 1}"
            lunch
        }.orEmpty()
    }

    val readableStart by lazy {
        timeScheduleEvent?.start?.let { TargUtils.toFullDateString(it) }
    }

    val readableEnd by lazy {
        timeScheduleEvent?.end?.let { TargUtils.toFullDateString(it) }
    }

    val availableEmployeesText: String?
        get() {
            if (employees.isEmpty()) return null
            // No employees gives null and one gives that name; three give "3 " plus the translated
            // people word.
            return if (employees.size == 1) employees[0].fullName
            else {
                employees.size.toString() + " " + DIUtils.translateRepository.translate("people")
            }
        }

    val lunchInfo by lazy {
        val lunchInfoList = mutableListOf<String>()
        val strictLunch = timeScheduleEvent?.strictLunch == true
        if (strictLunch)
            lunchInfoList.add(DIUtils.translateRepository.translate("strict_lunch"))
        if (timeScheduleEvent?.paidLunch == true) {
            // With both flags set, the paid text is lowercased so it follows the strict text and
            // comma; with neither set, the result is an empty string.
            val paidLunch = if (strictLunch) {
                DIUtils.translateRepository.translate("paid_lunch").lowercase()
            } else {
                DIUtils.translateRepository.translate("paid_lunch")
            }
            lunchInfoList.add(paidLunch)
        }
        lunchInfoList.joinToString(separator = ", ")
    }

    /**
     * Having no event also counts as open, because the safe call yields null.
     */
    val isOpenShift: Boolean
        get() = timeScheduleEvent?.employeeId == null

    val requestsCountText: String?
        get() = if (requestedEmployees.isEmpty()) null
        else DIUtils.translateRepository.translate("responded") + ": ${requestedEmployees.size}"

    val name by lazy {
        shift?.name ?: DIUtils.translateRepository.translate("shift_without_name")
    }
}
