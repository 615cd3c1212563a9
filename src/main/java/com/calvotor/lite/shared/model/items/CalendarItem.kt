/*
 * Describes one cell in a calendar grid, with its event and styling state.
 */
package com.calvotor.lite.shared.model.items

import com.calvotor.lite.shared.model.CalendarResourceType

/**
 * By default a cell has no event, is not today and uses the BLUE_DOT resource type.
 */
class CalendarItem(
    val day: String,
    val dateMillis: Long? = null,
    var hasEvent: Boolean = false,
    var isCurrentDate: Boolean = false,
    var calendarResourceType: CalendarResourceType = CalendarResourceType.BLUE_DOT,
    var textColor: String? = null,
    val color: String? = null
)
