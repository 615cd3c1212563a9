/*
 * Holds overview data decoded from a response: shift event lists, unread messages, a weekly shift
 * count and two millisecond durations. Helper methods pass each duration to
 * TargUtils.toFractionTime to get display strings.
 */
package com.calvotor.lite.shared.network.dto.personal.overview

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.personal.Message
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class OverviewSummaryResponse(
    val currentAndUpcomingAssignedShifts: List<TimeScheduleEvent>,
    val recentUnreadMessages: List<Message>,
    val attendedShiftsPerWeekAmount: Int,
    val assignedShifts: List<TimeScheduleEvent>,
    val attendedHoursPerWeekInMillis: Long,
    val assignedHoursInMillis: Long
) : JsonCompatible<OverviewSummaryResponse> {
    override val serializer: KSerializer<OverviewSummaryResponse>
        get() {
        return OverviewSummaryResponse.serializer()
    }

    /**
     * Formats the weekly attended duration, not assignedHoursInMillis.
     */
    fun workedHours(): String {
        return TargUtils.toFractionTime(attendedHoursPerWeekInMillis)
    }

    fun assignedHours(): String {
        return TargUtils.toFractionTime(assignedHoursInMillis)
    }

    /**
     * This getter has no backing field, so serialization skips it. It is recomputed from TargUtils
     * on every read, regardless of this response's fields.
     */
    val period: String
        get() = TargUtils.getWeekRangeFormatted()
}
