/*
 * Pairs a day type string with its list of typed items.
 */
package com.calvotor.lite.shared.model.dataholder

import com.calvotor.lite.shared.model.items.TypedListItem

class DayStatisticsReportDataHolder(
    val dayType: String,
    val items: List<TypedListItem>,
)
