/*
 * The kinds of event or interval that a confirmation can concern.
 */
package com.calvotor.lite.shared.network.dto.confirmations

enum class ConfirmationType {
    LUNCH_MISS,
    CALENDAR_EVENT,
    INTERVAL,
    INTERVAL_MISS,
    AUTO_CLOSING_INTERVAL,
    DURATION_LIMIT_CLOSED_INTERVAL
}
