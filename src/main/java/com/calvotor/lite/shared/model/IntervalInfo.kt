/*
 * Holds one time-tracking interval, open or finished, as mutable fields plus display strings built
 * from them with the translate repository and the date helpers. Each derived string is lazy: it is
 * computed from the field values at its first read and is never recomputed, so set the fields
 * before reading any of them.
 */
package com.calvotor.lite.shared.model

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.accessPassReason.AccessPassReason
import com.calvotor.lite.shared.network.dto.administration.Contour
import com.calvotor.lite.shared.network.dto.intervals.TimeTrackingWorkIntervalType
import kotlinx.datetime.Instant
import kotlinx.uuid.UUID

/**
 * Данные об интервале, который может быть как открытым, так и уже прошедшим
 */

class IntervalInfo {
    var id: UUID? = null
    var start: Instant? = null
    var end: Instant? = null
    var reason: AccessPassReason? = null
    var contour: Contour? = null
    var intervalType: TimeTrackingWorkIntervalType? = null
    var isManual: Boolean = false
    var active: Boolean = true

    var modifiedBy: String? = null
    var modifiedAt: Instant? = null

    /**
     * Gives the translated label, a colon and the full date without weekday; when modifiedAt is
     * null, the text ends after the colon and space.
     */
    val readableModifiedAt: String by lazy {
        DIUtils.translateRepository.translate("modified_at") + ": " +
                (modifiedAt?.let { TargUtils.toFullDateStringWithoutDayOfWeek(it) } ?: "")
    }

    val onlyToday: Boolean by lazy {
        TargUtils.theSameDay(start, end)
    }

    /**
     * Null when modifiedBy is null; otherwise the translated label, a colon and the name.
     */
    val readableModifiedBy: String? by lazy {
        modifiedBy?.let {
            "${DIUtils.translateRepository.translate("modified_by")}: $it"
        }
    }

    val reasonNameOrPlaceholder: String by lazy {
        reason?.name ?: DIUtils.translateRepository.translate("event_not_selected")
    }

    /**
     * Fixed at first read, so changing active afterwards does not change this text.
     */
    val toggleIntervalButtonText: String by lazy {
        DIUtils.translateRepository.translate(
            if (active) "turn_off_interval"
            else "turn_on_interval"
        )
    }
}
