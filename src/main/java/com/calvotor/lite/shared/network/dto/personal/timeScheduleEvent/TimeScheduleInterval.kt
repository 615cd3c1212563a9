/*
 * Serializable interval record holding nullable start and end instants, its duration in
 * milliseconds and nanoseconds, and a list of lunch intervals, all null by default.
 */
package com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
class TimeScheduleInterval {
	var intervalDurationMillis: Long? = null
	var intervalDurationNanos: Long? = null
	var intervalEnd: Instant? = null
	var intervalStart: Instant? = null
	var lunches: List<TimeScheduleLunch>? = null
}
