/*
 * Serializable lunch interval with nullable start and end instants, a display name and a formatted
 * time range.
 */
package com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent

import com.calvotor.lite.shared.common.TargUtils
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
class TimeScheduleLunch(
	var intervalEnd: Instant? = null,
	var intervalStart: Instant? = null
) {
	/**
	 * Computed once on first read, so later changes to intervalStart or intervalEnd don't alter
	 * it.
	 */
	val readableTimeRange: String by lazy {
		TargUtils.formatHoursMinutesRange(intervalStart, intervalEnd)
	}

	var readableName: String = ""
}
