/*
 * Handles each dialog callback by having the fragment show the dialog and then pop the back stack,
 * always in that order.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.model.DialogCallback
import kotlinx.coroutines.flow.FlowCollector

internal class CalendarEventRequestAddDialogCollector(
    private val fragment: CalendarEventRequestAddFragment
) : FlowCollector<DialogCallback> {

    override suspend fun emit(value: DialogCallback) {
        fragment.showDialog(value)
        fragment.popBackStack()
    }
}
