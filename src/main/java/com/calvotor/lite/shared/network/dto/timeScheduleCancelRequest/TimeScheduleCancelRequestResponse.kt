/*
 * Holds a serializable response for a request to cancel a scheduled shift, with shift times and
 * lunches, employee and reviewer details, and a status that can be changed. Display values, namely
 * lunch type, numbered lunch names and formatted reviewer and employee names, are built from the
 * raw fields through TargUtils and the translation repository.
 */
package com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.SharedLabel
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleLunch
import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.uuid.UUID

@Serializable
class TimeScheduleCancelRequestResponse(
    val id: UUID,
    var status: RequestStatus,
    val shiftDescription: String?,
    val shiftStart: Instant,
    val shiftEnd: Instant,
    val shiftSkill: String? = null,
    val shiftLocationName: String? = null,
    val shiftLabels: List<SharedLabel>? = null,
    val shiftLunches: List<TimeScheduleLunch>,
    val shiftStrictLunch: Boolean,
    val shiftPaidLunch: Boolean,
    val employeeId: UUID? = null,
    val employeeFirstName: String? = null,
    val employeeMiddleName: String? = null,
    val employeeLastName: String? = null,
    val employeePositionName: String? = null,
    val employeeSkills: List<String>? = null,
    val reviewerEmail: String? = null,
    val reviewerFirstName: String? = null,
    val reviewerLastName: String? = null,
    val reviewerMiddleName: String? = null,
) : JsonCompatible<TimeScheduleCancelRequestResponse> {

    /**
     * Recomputed on every access from the strict and paid lunch flags.
     */
    val lunchType get() = TargUtils.getLunchType(shiftStrictLunch, shiftPaidLunch)

    /** Lunches sorted by start, each named with a translated "lunch" label and its 1-based position. */
    val lunchesWithReadableName: List<TimeScheduleLunch> by lazy {
        // Runs once, on first access. sortedBy returns a new list holding the same lunch objects,
        // so readableName is also set on the entries of shiftLunches. For example, lunches
        // starting at 13:00 and 11:00 are numbered 1 for 11:00 and 2 for 13:00.
        shiftLunches.sortedBy { it.intervalStart }.mapIndexed { index, lunch ->
            lunch.readableName = DIUtils.translateRepository.translate("lunch") + " " + (index + 1)
            lunch
        }
    }

    /**
     * Computed once during construction from the reviewer name fields and email. Because it is a
     * var, callers may overwrite it afterwards.
     */
    var reviewer: String? = TargUtils.formatReviewer(reviewerName(), reviewerEmail)

    override fun encodeToString(json: Json): String = super.encodeToString(json)
    /**
     * Returns the serializer that the serialization plugin generates for this class.
     */
    override val serializer: KSerializer<TimeScheduleCancelRequestResponse> get() = serializer()
    private fun reviewerName() = TargUtils.formatEmployeeName(reviewerFirstName, reviewerMiddleName, reviewerLastName)
    fun employeeName() = TargUtils.formatEmployeeName(employeeFirstName, employeeMiddleName, employeeLastName)
}
