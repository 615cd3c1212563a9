/*
 * Kinds of tracked interval: auto or manual, work or reasoned, plus auto-closing.
 */
package com.calvotor.lite.shared.network.dto

enum class TimeTrackingIntervalType {
    AUTO_WORK,
    AUTO_REASONED,
    MANUAL_WORK,
    MANUAL_REASONED,
    AUTO_CLOSING,
}
