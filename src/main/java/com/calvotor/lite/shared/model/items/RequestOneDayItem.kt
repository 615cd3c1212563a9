/*
 * Groups the request items of one day together with a selection flag, and exposes the day as a
 * readable date that includes the weekday.
 */
package com.calvotor.lite.shared.model.items

import com.calvotor.lite.shared.common.TargUtils

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class RequestOneDayItem(
    val date: Instant,
    var requests: List<RequestsItem> = listOf(),
    var selected: Boolean = false
) {
    /**
     * This is formatted on first read with the system time zone current at that moment and then
     * cached, and because date is a val the cached text stays accurate.
     */
    val readableDate: String by lazy { TargUtils.formatDateWithDayOfWeek(date.toLocalDateTime(TimeZone.currentSystemDefault())) }
}
