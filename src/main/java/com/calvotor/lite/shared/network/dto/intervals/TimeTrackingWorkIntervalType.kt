/*
 * Two-value classification of a time-tracking work interval: internal or external.
 */
package com.calvotor.lite.shared.network.dto.intervals

enum class TimeTrackingWorkIntervalType {
    INTERNAL,
    EXTERNAL
}
