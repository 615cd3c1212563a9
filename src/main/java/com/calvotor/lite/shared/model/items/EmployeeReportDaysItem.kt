/*
 * Row model for one reported day; a click passes the row itself back to the owning callback.
 */
package com.calvotor.lite.shared.model.items

class EmployeeReportDaysItem(
    val dayFormat: String,
    val dayType: String,
    val counting: String,
    val fouls: Boolean,
    val accounted: Boolean,
    private val itemClicked: (item: EmployeeReportDaysItem) -> Unit,
) {
    fun clickItem() {
        itemClicked(this)
    }
}
