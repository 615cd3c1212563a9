/*
 * Holds an employee's request tied to a calendar event as a mutable, serializable record: every
 * field is nullable except allDay, and start and end each carry their own time-zone string.
 */
package com.calvotor.lite.shared.network.dto.timeCalendarEventRequest

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.network.dto.TimeCalendarEventEmployeeRequestData
import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class TimeCalendarEventEmployeeRequest: JsonCompatible<TimeCalendarEventEmployeeRequest> {
    var id: UUID? = null
    var employeeId: UUID? = null
    var eventId: UUID? = null
    var typeId: UUID? = null
    var start: Instant? = null
    var end: Instant? = null
    var startDateTimeZone: String? = null
    var endDateTimeZone: String? = null
    var status: RequestStatus? = null
    var description: String? = null
    var allDay: Boolean = false
    var employeeComment: String? = null
    var managerComment: String? = null
    var data: Set<TimeCalendarEventEmployeeRequestData>? = null
    override val serializer: KSerializer<TimeCalendarEventEmployeeRequest>
        get() = serializer()
    // True if this request overlaps the given interval or fully covers it.
    fun checkInRange(start: Instant, end: Instant): Boolean {
        // Because && binds tighter than ||, the last two calls form one clause joined with the
        // three tests before it.
        return TargUtils.isEqual(this.start, start) || TargUtils.between(this.start, start, end)
                || TargUtils.between(this.end, start, end)
                || TargUtils.isBefore(this.start, start) && TargUtils.isAfter(this.end, end)
    }
}
