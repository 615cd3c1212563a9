/*
 * Carries the result of a personal overview query: pass reasons, contours, intervals, employee
 * schedules, and three millisecond totals for worked, accounted and required time.
 */
package com.calvotor.lite.shared.network.dto.personal.overview

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.accessPassReason.AccessPassReason
import com.calvotor.lite.shared.network.dto.administration.Contour
import com.calvotor.lite.shared.network.dto.administration.Interval
import com.calvotor.lite.shared.network.dto.personal.ScheduleInterval
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * On decode, the three totals are optional and fall back to 0, while the four lists have no
 * defaults and must be present in the JSON.
 */
@Serializable
class PersonalOverviewResponse(
        var reasons: List<AccessPassReason>,
        var contours: List<Contour>,
        val totalWorkedMillis: Long = 0,
        val accountedTimeMillis: Long = 0,
        val requiredTimeMillis: Long = 0,
        var intervals: List<Interval>,
        var employeeSchedules: List<ScheduleInterval>

) : JsonCompatible<PersonalOverviewResponse> {

    /**
     * Uses the same generated-serializer pattern as the request.
     */
    override val serializer: KSerializer<PersonalOverviewResponse>
        get() = serializer()

}
