/*
 * Holds request items together with a no-data flag and title, plus location and filter counts as
 * strings.
 */
package com.calvotor.lite.shared.model.dataholder

import com.calvotor.lite.shared.model.items.RequestOneDayItem

class RequestsDataHolder(
    val items: List<RequestOneDayItem>,
    val showNoData: Boolean,
    val noDataTitle: String,
    val selectedLocationsCount: String,
    val filterCount: String,
)
