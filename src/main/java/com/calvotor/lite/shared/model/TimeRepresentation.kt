/*
 * Lists the three ways a time value can be represented.
 */
package com.calvotor.lite.shared.model

enum class TimeRepresentation {
    HOURS_AND_MINUTES, HOURS_AND_MINUTES_STRING, FRACTION
}
