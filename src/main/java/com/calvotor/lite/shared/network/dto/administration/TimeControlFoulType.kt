/*
 * Twelve fixed kinds of time-control foul, five of them tied to the lunch break.
 */
package com.calvotor.lite.shared.network.dto.administration

enum class TimeControlFoulType {
    EARLY_LEAVE,
    AHEAD_OF_TIME_LATE_COME,
    LATE_COME,
    NO_COME,
    UNDER_TIME,
    LUNCH_NO_COME,
    LUNCH_EARLY_COME,
    LUNCH_LATE_LEAVE,
    LUNCH_REASON_OUTSIDE_LUNCH_INTERVAL,
    LUNCH_OVER_USAGE,
    AUTO_CLOSED,
    TRUANCY,
}
