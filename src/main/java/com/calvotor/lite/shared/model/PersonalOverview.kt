/*
 * Builds a display model of a personal overview from a server response. Intervals become labelled
 * items, those items are grouped by reason with summed durations, and the employee schedules are
 * joined into one text line. All of this happens in the secondary constructor, which fills the
 * public fields in order. The no-arg constructor leaves them empty. calculateTotalDuration reads
 * totalWorkedMillis, lastInterval and lastIntervalAccounted, so it depends on the constructor
 * having set them.
 */
package com.calvotor.lite.shared.model

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.accessPassReason.AccessPassReason
import com.calvotor.lite.shared.model.items.PersonalIntervalItem
import com.calvotor.lite.shared.network.dto.administration.Interval
import com.calvotor.lite.shared.network.dto.personal.overview.PersonalOverviewResponse

import kotlinx.datetime.Clock
import kotlinx.uuid.UUID

import org.koin.core.component.KoinComponent

class PersonalOverview() : KoinComponent {

    var schedule: String = ""
    var intervals: List<PersonalIntervalItem> = listOf()
    var intervalsGrouped: List<PersonalIntervalItem> = listOf()
    /**
     * Sum of every group's duration, added up while intervalsGrouped is built; it stays 0 when
     * there are no intervals.
     */
    var fullIntervalsDuration: Long = 0L
    private var totalWorkedMillis: Long = 0L
    var lastInterval: Interval? = null

    /**
     * True only when the last interval's reason is found and marked accounted; an unknown reason
     * id leaves it false, unlike the per-item accounted flag.
     */
    var lastIntervalAccounted = false

    constructor(personalOverviewResponse: PersonalOverviewResponse) : this() {
        // The null key maps intervals without a reason to the default one
        val reasons = personalOverviewResponse.reasons
            .associateBy<AccessPassReason, UUID?> { it.id }
            .toMutableMap().also {
                it[null] = AccessPassReason.defaultReason
            }
        val contours = personalOverviewResponse.contours.associateBy { it.id }
        // Newest start comes first, so firstOrNull further down picks the latest-starting interval
        // flagged as last; intervals with no start sort to the end.
        val intervals = personalOverviewResponse.intervals.sortedByDescending { it.intervalStart?.toEpochMilliseconds() }

        this.intervals =
            if (intervals.isNotEmpty()) {
                // Contour suffixes are added to every label once any interval's contour is missing
                // or not a mobile one.
                val isShowContourName = personalOverviewResponse.intervals.any { contours[it.contourId]?.mobileDeviceContour != true || contours[it.contourId]?.mobileDeviceContour == null }
                // The mapped items are re-sorted oldest first, so the descending order only serves
                // to pick the last interval.
                intervals.map { interval ->
                    val contour = contours[interval.contourId]
                    val reason = reasons[interval.reasonId]
                    PersonalIntervalItem(
                        intervalStart = interval.intervalStart,
                        intervalEnd = interval.intervalEnd,
                        reasonId = interval.reasonId,
                        open = interval.openInterval,
                        leftString = interval.startEndFormattedWithInsertion(),
                        rightString = (reason?.name ?: DIUtils.translateRepository.translate("work")) +
                                if (isShowContourName) {
                                    // Example: reason Break with a non-mobile contour named Office
                                    // gives "Break (Office)"; a mobile contour gets the translated
                                    // mobile word instead of its name.
                                    if (contour?.mobileDeviceContour == true) " (${DIUtils.translateRepository.translate("mobile")})"
                                    else if (contour?.name != null) " (${contour.name})"
                                    else ""
                                } else ""
                                ,
                        accounted = interval.lastInterval && interval.openInterval && (reason?.accounted == true || reason == null),
                        color = reason?.color
                    )
                }.sortedBy { it.intervalStart?.toEpochMilliseconds() }
            } else {
                listOf()
            }

        // Groups keep the order of first appearance, so each group's label and color come from its
        // earliest interval, including that interval's contour suffix.
        intervalsGrouped = this.intervals
            .groupBy { it.reasonId }.map {
                // Example: two intervals of one reason lasting 30 and 45 minutes give 75 minutes,
                // shown as "~ " plus the hour-minute form.
                val groupDuration = it.value.sumOf { interval -> interval.durationMillis }
                fullIntervalsDuration += groupDuration
                val interval = it.value.first()
                PersonalIntervalItem(
                    leftString = "~ " + TargUtils.toHourMinute(groupDuration),
                    rightString = interval.rightString,
                    color = interval.color
                )
            }

        totalWorkedMillis = personalOverviewResponse.totalWorkedMillis

        lastInterval = intervals.firstOrNull { it.lastInterval }
        lastInterval?.let { li ->
            val reason = reasons[li.reasonId]
            lastIntervalAccounted = reason?.accounted == true
        }

        // Any UnsupportedOperationException from formatting a schedule range leaves the whole
        // schedule empty instead of failing construction.
        schedule = try {
            val list = personalOverviewResponse.employeeSchedules.map { TargUtils.formatTimeRange(it.scheduleStart, it.scheduleEnd) }
            if (list.isNotEmpty()) {
                list.joinToString(", ")
            } else {
                ""
            }
        } catch (e: UnsupportedOperationException) {
            ""
        }
    }

    fun calculateTotalDuration(): String {
        // When the open last interval is accounted, its stored duration is taken off the server
        // total, and the formatter also gets its start and the current time. Example: a 5 h total
        // with 1 h stored for the open interval passes 4 h plus start and now; otherwise the plain
        // total goes through with no times.
        return if (lastIntervalAccounted && lastInterval != null && lastInterval?.openInterval == true) {
            val total = totalWorkedMillis - (lastInterval?.durationMillis ?: 0L)
            TargUtils.formatDurationInHoursMinutes(lastInterval?.intervalStart, Clock.System.now(), total)
        } else TargUtils.formatDurationInHoursMinutes(null, null, totalWorkedMillis)
    }
}
