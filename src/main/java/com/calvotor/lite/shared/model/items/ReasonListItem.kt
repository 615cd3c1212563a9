/*
 * Wraps an access pass reason, and reasonClicked passes this row itself to itemClicked, so one
 * shared handler can tell which row was clicked.
 */
package com.calvotor.lite.shared.model.items

import com.calvotor.lite.shared.model.accessPassReason.AccessPassReason

class ReasonListItem(
    val reason: AccessPassReason,
    val isInProject: Boolean = false,
    val itemClicked: (ReasonListItem) -> Unit = {}
) {
    fun reasonClicked() = itemClicked.invoke(this)
}
