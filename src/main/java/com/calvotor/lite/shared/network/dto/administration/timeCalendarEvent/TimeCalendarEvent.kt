/*
 * Serializable calendar event for an employee, which can be tested against a time window or for
 * starting and ending on the same day.
 */
package com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class TimeCalendarEvent : JsonCompatible<TimeCalendarEvent> {
	/**
	 * Setters are private and neither method assigns them, so values come from the defaults or
	 * from deserialization.
	 */
	var id:UUID? = null
		private set
	var employeeId:UUID? = null
		private set
	var typeId:UUID? = null
		private set
	var start:Instant? = null
		private set
	var end:Instant? = null
		private set
	var description:String? = null
		private set
	var data: Set<TimeCalendarEventData>? = null
		private set
	var confirmed:Boolean = false
		private set
	var allDay:Boolean = false
		private set

	override val serializer: KSerializer<TimeCalendarEvent>
        get() = serializer()

	fun checkInRange(start: Instant, end: Instant): Boolean {
		// True if any check holds; the last one catches an event that starts before the window and
		// ends after it.
		return TargUtils.isEqual(this.start, start) || TargUtils.between(this.start, start, end) || TargUtils.between(this.end, start, end) ||
					TargUtils.isBefore(this.start, start) && TargUtils.isAfter(this.end, end)
	}

	fun isOnlyToday(): Boolean {
		// Compares only the day of year in the system zone; if both instants are null, null equals
		// null and it returns true.
		return this.start?.toLocalDateTime(TimeZone.currentSystemDefault())?.dayOfYear == this.end?.toLocalDateTime(TimeZone.currentSystemDefault())?.dayOfYear
	}
}
