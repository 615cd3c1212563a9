/*
 * Shows each emitted dialog callback through the fragment, and hands it a lambda that confirms
 * through the view model that the employee saw the new shift.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.model.DialogCallback
import kotlinx.coroutines.flow.FlowCollector

class DialogCallbackCollector(private val fragment: TimeSchedulePersonalFragment) : FlowCollector<DialogCallback> {

    override suspend fun emit(value: DialogCallback) {
        fragment.showDialog(value, {
            fragment.viewModel.confirmNewShiftSeenByEmployee()
        })
    }
}
