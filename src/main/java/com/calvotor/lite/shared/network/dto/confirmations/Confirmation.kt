/*
 * Represents a serializable confirmation record and turns it into display text. The constructor
 * sets identity, type, employee, status and contour; the interval, naming and partial-confirmation
 * fields start as null and are filled by deserialization or, for the var ones, by callers. Display
 * helpers choose between the per-interval list and the single intervalStart/intervalEnd pair. Time
 * formatting goes through TargUtils in the system default time zone, and translated text comes
 * from the ITranslateRepository passed to each call that needs one.
 */
package com.calvotor.lite.shared.network.dto.confirmations

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.repository.ITranslateRepository
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class Confirmation(
    val id: UUID,
    val type: ConfirmationType,
    val employeeId: UUID,
    var confirmationStatus: ConfirmationStatus,
    val intervalContourId: UUID?,
) {
    val partialConfirmationId: UUID? = null
    var intervalStart: Instant? = null
    var intervalEnd: Instant? = null
    val alterDate: Instant? = null
    val altererAccountLogin: String? = null
    val comment: String? = null
    val accessPassReasonName: String? = null
    val calendarEventTypeName: String? = null
    val intervalMissType: IntervalMissType? = null
    val lunchMissType: LunchMissType? = null
    val intervals: List<ConfirmationInterval>? = null
    var confirmedInterval: ConfirmationInterval? = null

    fun getReadableIntervals(): String {
        // Copying the property into a local lets the compiler smart-cast it to non-null after the
        // isNullOrEmpty check.
        val intervals = intervals

        if (!intervals.isNullOrEmpty()) {
            // Each interval becomes its own hours-minutes range on a separate line; the fallback
            // below formats only the top-level start/end pair.
            return intervals.joinToString("\n") { interval ->
                TargUtils.formatHoursMinutesRange(interval.intervalStart, interval.intervalEnd)
            }
        } else {
            return TargUtils.formatHoursMinutesRange(intervalStart, intervalEnd)
        }
    }

    /**
     * A grouped record returns the confirmationId of every interval in list order, and a single
     * record returns its own id.
     */
    fun getConfirmationIds(): List<UUID> {
        val intervals = intervals

        if (!intervals.isNullOrEmpty()) {
            return intervals.map {
                it.confirmationId
            }
        } else {
            return listOf(id)
        }
    }

    fun isValidPartialConfirmationTime(partialConfirmationTime: Long): Boolean {
        // A missing bound counts as epoch zero, so a null end gives a non-positive span that
        // rejects every time. With start 1000 and end 4000 ms the span is 3000, so 2999 passes,
        // 3000 fails, and 0 always fails.
        val endTime = intervalEnd?.toEpochMilliseconds() ?: 0L
        val startTime = intervalStart?.toEpochMilliseconds() ?: 0L
        val interval = endTime - startTime
        return interval > partialConfirmationTime && partialConfirmationTime != 0L
    }

    fun isPartiallyConfirmed() = partialConfirmationId != null

    fun getConfirmationString(translateRepository: ITranslateRepository): String {
        // Only partially confirmed records produce text: the template gets the confirmedInterval
        // hours-minutes span and its duration, and all other records get an empty string.
        if (isPartiallyConfirmed()) {
            val confirmedInterval = confirmedInterval
            val periodStart = confirmedInterval?.intervalStart
            val periodEnd = confirmedInterval?.intervalEnd
            return translateRepository.format(
                "partially_confirmed_template",
                listOf(
                    TargUtils.formatHoursMinutesDuration(
                        periodStart?.toLocalDateTime(TimeZone.currentSystemDefault()),
                        periodEnd?.toLocalDateTime(TimeZone.currentSystemDefault())
                    ),
                    TargUtils.formatDuration(periodStart, periodEnd)
                )
            )
        }
        return ""
    }

    fun getTime(): String {
        return when (type) {
            ConfirmationType.INTERVAL_MISS -> {
                // A null miss type returns an empty string before any branch runs.
                when (intervalMissType ?: return "") {
                    // Late or absent arrival shows the start time and early leave shows the end
                    // time, each followed by the full interval duration in parentheses.
                    IntervalMissType.LATE_COME,
                    IntervalMissType.NO_COME -> formatTime(
                        intervalStart,
                        intervalStart,
                        intervalEnd
                    )

                    IntervalMissType.EARLY_LEAVE -> formatTime(
                        intervalEnd,
                        intervalStart,
                        intervalEnd
                    )

                    IntervalMissType.UNDER_TIME -> formatRange(intervalStart, intervalEnd)
                }
            }
            else -> formatRange(intervalStart, intervalEnd)
        }
    }

    private fun formatTime(time: Instant?, start: Instant?, end: Instant?) =
        TargUtils.formatTime(time?.toLocalDateTime(TimeZone.currentSystemDefault())) + " (${
            TargUtils.formatDuration(
                start,
                end
            )
        })"

    /**
     * Both ends are converted with toStartLocalDate, and either one missing yields an empty
     * string. Ends on the same date give an hours-minutes duration, and different dates give two
     * days joined by " - ".
     */
    private fun formatRange(start: Instant?, end: Instant?): String {
        val startTime =
            start?.let { TargUtils.toStartLocalDate(it, TimeZone.currentSystemDefault()) }
        val endTime =
            end?.let { TargUtils.toStartLocalDate(it, TimeZone.currentSystemDefault()) }
        return if (startTime == null || endTime == null) ""
        else if (TargUtils.isDatesMatching(
                startTime,
                endTime
            )
        ) TargUtils.formatHoursMinutesDuration(startTime, endTime)
        else "${TargUtils.formatDay(startTime)} - ${TargUtils.formatDay(endTime)}"
    }

    fun getConfirmationName(translateRepository: ITranslateRepository): String =
        when (type) {
            // The key is built from the enum name, so LATE_COME gives "INTERVAL_MISS_LATE_COME"
            // and a null type gives "INTERVAL_MISS_null".
            ConfirmationType.INTERVAL_MISS -> translateRepository.translate("INTERVAL_MISS_$intervalMissType")
            ConfirmationType.LUNCH_MISS -> translateRepository.translate("LUNCH_MISS_$lunchMissType")
            ConfirmationType.CALENDAR_EVENT -> calendarEventTypeName ?: ""
            ConfirmationType.INTERVAL, ConfirmationType.AUTO_CLOSING_INTERVAL -> accessPassReasonName
                ?: ""

            ConfirmationType.DURATION_LIMIT_CLOSED_INTERVAL -> translateRepository.translate("interval_auto_closing")
        }
}
