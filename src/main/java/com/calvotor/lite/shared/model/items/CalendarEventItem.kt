/*
 * Carries optional header, event name, colour and sub-header text for a calendar entry.
 */
package com.calvotor.lite.shared.model.items

class CalendarEventItem(
    val header: String? = null,
    val eventName: String? = null,
    val color: String? = null,
    val subHeader: String? = null,
)
