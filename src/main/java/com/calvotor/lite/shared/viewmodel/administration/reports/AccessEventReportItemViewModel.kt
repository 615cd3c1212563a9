/*
 * Wraps one access event report item with an employee name and passes the item's id to the
 * supplied callback when clicked.
 */
package com.calvotor.lite.shared.viewmodel.administration.reports

import com.calvotor.lite.shared.network.dto.administration.accessEventsReport.AccessEventReportItem
import kotlinx.uuid.UUID

class AccessEventReportItemViewModel(
        val item: AccessEventReportItem,
        val employeeName: String,
        val click: (UUID) -> Unit
) {
    fun onClick() {
        click.invoke(item.id)
    }
}
