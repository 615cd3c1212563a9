/*
 * Holds statistics rows plus total worked time and days count, both given as strings.
 */
package com.calvotor.lite.shared.model.dataholder

import com.calvotor.lite.shared.model.items.EmployeeReportDaysItem

class DaysStatisticsDataHolder(
    val statisticsViewModels: List<EmployeeReportDaysItem>,
    val totalWorkedTime: String,
    val daysCount: String,
)
