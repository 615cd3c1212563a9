/*
 * Four constants naming kinds of interval miss for confirmation network DTOs.
 */
package com.calvotor.lite.shared.network.dto.confirmations

enum class IntervalMissType {
    LATE_COME,
    EARLY_LEAVE,
    NO_COME,
    UNDER_TIME,
}
