/*
 * Groups one day's intervals for display with an edit flag and an add-interval callback.
 */
package com.calvotor.lite.shared.model.items

import com.calvotor.lite.shared.common.TargUtils

import kotlinx.datetime.Instant

class CommonIntervalDayItem(
    val date: Instant,
    val intervalRange: String,
    val intervals: List<CommonIntervalItem>,
    val editAvailable: Boolean,
    val addIntervalClicked: () -> Unit
) {
    /**
     * Formatted on first read only, then cached.
     */
    val fullDate by lazy {
        TargUtils.toFullDateStringWithoutTime(date)
    }
}
