/*
 * Enumerates the dot markers a calendar day can show.
 */
package com.calvotor.lite.shared.model

enum class CalendarResourceType {
    WHITE_DOT,
    BLUE_DOT,
    GREEN_DOT,
    RED_DOT,
    TWO_DOTS,
    TWO_GREEN_DOTS,
    TWO_RED_DOTS
}
