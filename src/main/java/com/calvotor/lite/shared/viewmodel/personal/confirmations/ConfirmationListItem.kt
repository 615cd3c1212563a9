/*
 * Display data for one confirmation row, with a mutable status and a click callback.
 */
package com.calvotor.lite.shared.viewmodel.personal.confirmations

import com.calvotor.lite.shared.network.dto.confirmations.ConfirmationStatus

class ConfirmationListItem(
    val description: String,
    val time: String,
    var status: ConfirmationStatus,
    val onItemClicked: (ConfirmationListItem) -> Unit = {},
    val isPartiallyConfirmed: Boolean,
    val shiftTime: String = "",
    val confirmedString: String = "",
    val date: String = ""
) {
    fun clickItem() {
        // Clicks on rows that are not partially confirmed do nothing; the callback receives this
        // item itself.
        if (isPartiallyConfirmed)
            onItemClicked(this)
    }
}
