/*
 * Five constants naming kinds of lunch miss for confirmation network DTOs.
 */
package com.calvotor.lite.shared.network.dto.confirmations

enum class LunchMissType {
    NO_COME,
    EARLY_COME,
    LATE_LEAVE,
    OUTSIDE_LUNCH_INTERVAL,
    OVER_USAGE,
}
