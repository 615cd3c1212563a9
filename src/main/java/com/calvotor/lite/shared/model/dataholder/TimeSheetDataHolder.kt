/*
 * Bundles time sheet rows with preformatted time and salary summary strings.
 */
package com.calvotor.lite.shared.model.dataholder

import com.calvotor.lite.shared.model.TimeSheetItem

class TimeSheetDataHolder(
    val timeSheet: List<TimeSheetItem>,
    val timeSummary: String,
    val salarySummary: String
)
