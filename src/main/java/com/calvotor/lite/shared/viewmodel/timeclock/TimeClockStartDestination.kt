/*
 * Lists the three possible start destinations for the time-clock views.
 */
package com.calvotor.lite.shared.viewmodel.timeclock

enum class TimeClockStartDestination{

    CLOCK,
    MY_INTERVALS,
    COMMON_INTERVALS
}
