/*
 * Holds open-request counts as display strings; only cancelShifts can never be null.
 */
package com.calvotor.lite.shared.model

class OpenedRequestsCountData(
    val openShifts: String?,
    val calendarEvents: String?,
    val cancelShifts: String
)
