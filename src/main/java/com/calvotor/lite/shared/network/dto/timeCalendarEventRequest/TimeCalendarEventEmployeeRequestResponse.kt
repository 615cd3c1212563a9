/*
 * Holds one employee's calendar-event request as a serializable response, with its time span,
 * comments, status and employee and reviewer name parts. Display helpers join the name parts
 * through TargUtils, and the reviewer text is built when the object is created. The time range
 * text is built once, on first access, in one of four formats chosen by whether the event is all
 * day and whether start and end fall on the same day.
 */
package com.calvotor.lite.shared.network.dto.timeCalendarEventRequest

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.network.dto.TimeCalendarEventEmployeeRequestData
import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class TimeCalendarEventEmployeeRequestResponse(
    val id: UUID,
    val name: String,
    val color: String? = null,
    val start: Instant,
    val end: Instant,
    val allDay: Boolean = false,
    val employeeComment: String? = null,
    var managerComment: String? = null,
    var status: RequestStatus? = null,
    val data: Set<TimeCalendarEventEmployeeRequestData>? = null,
    val employeeId: UUID? = null,
    val employeeFirstName: String? = null,
    val employeeMiddleName: String? = null,
    val employeeLastName: String? = null,
    val reviewerEmail: String? = null,
    val reviewerFirstName: String? = null,
    val reviewerLastName: String? = null,
    val reviewerMiddleName: String? = null,
) : JsonCompatible<TimeCalendarEventEmployeeRequestResponse> {
    private fun reviewerName(): String? {
        return TargUtils.formatEmployeeName(reviewerFirstName, reviewerMiddleName, reviewerLastName)
    }

    fun employeeName(): String? {
        return TargUtils.formatEmployeeName(employeeFirstName, employeeMiddleName, employeeLastName)
    }

    // Defaults to the formatted reviewer name and e-mail unless sent explicitly
    var reviewer: String? = (TargUtils.formatReviewer(reviewerName(), reviewerEmail))
    /**
     * Computed on first access and then cached, which stays correct because start and end are
     * read-only.
     */
    val isOnlyToday: Boolean by lazy { TargUtils.theSameDay(start, end) }

    val timeRangeFormatted: String by lazy {
        // Each pairing of the same-day and all-day flags has its own branch, so else only covers
        // timed events that span several days.
        when {
            isOnlyToday && !allDay -> TargUtils.formatOneDayRange(start = start, end = end)
            // The all-day label is translated on first access and then cached, so it stays in the
            // language active at that moment.
            isOnlyToday && allDay -> "${TargUtils.formatDay(start)}, ${DIUtils.translateRepository.translate("all_day")}"
            !isOnlyToday && allDay -> "${TargUtils.formatDay(start)} - ${TargUtils.formatDay(end)}"
            else -> "${TargUtils.toFullDateStringWithoutDayOfWeek(start)} - ${
                TargUtils.toFullDateStringWithoutDayOfWeek(
                    end
                )
            }"
        }
    }

    /**
     * Supplies the generated serializer that JsonCompatible requires.
     */
    override val serializer: KSerializer<TimeCalendarEventEmployeeRequestResponse>
        get() = serializer()
}
