/*
 * Serializable model of one shift: its date, start and end, its work, manual and auto-closing
 * interval lists, and resulting ranges, with a check for whether any work or manual interval
 * touches a given day.
 */
package com.calvotor.lite.shared.network.dto.intervals

import com.calvotor.lite.shared.common.TargUtils
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
class MobileTimeTrackingJoinedInterval {
    var shiftDate: LocalDate? = null
    var shiftStart: Instant? = null
    var shiftEnd: Instant? = null

    var workIntervals: List<MobileTimeTrackingWorkIntervalViewModel>? = null
    var manualIntervals: List<MobileTimeTrackingManualIntervalViewModel>? = null
    var autoClosingIntervals: List<MobileTimeTrackingAutoClosingIntervalViewModel>? = null

    var resultingIntervals: List<MobileInstantRange>? = null

    /**
     * Scans work intervals first, then manual ones, and returns true at the first interval whose
     * start or end passes TargUtils.theSameDay with the instant; null lists are skipped, and
     * auto-closing and resulting intervals are never checked.
     */
    fun checkIfDateHasInterval(instant: Instant): Boolean{
        workIntervals?.forEach { interval ->
            if(TargUtils.theSameDay(interval.intervalStart, instant)
                || TargUtils.theSameDay(interval.intervalEnd, instant)
            ){
                return true
            }
        }
        manualIntervals?.forEach { interval ->
            if(TargUtils.theSameDay(interval.intervalStart, instant)
                || TargUtils.theSameDay(interval.intervalEnd, instant)
            ){
                return true
            }
        }
        // Reached when both lists are null or empty, or no endpoint matches.
        return false
    }
}
