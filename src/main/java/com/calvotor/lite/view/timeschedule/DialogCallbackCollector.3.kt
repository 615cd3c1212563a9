/*
 * Passes each DialogCallback that a flow emits to the fragment's showDialog, so each collected
 * callback opens a dialog.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.model.DialogCallback

import kotlinx.coroutines.flow.FlowCollector

private class DialogCallbackCollector(private val fragment: TimeSchedulePersonalFragment) : FlowCollector<DialogCallback> {

    override suspend fun emit(value: DialogCallback) {
        fragment.showDialog(value)
    }
}
