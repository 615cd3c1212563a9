/*
 * Has the fragment show a dialog for each emitted DialogCallback, passing the callback's own
 * positiveAction alongside it.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.model.DialogCallback

import kotlinx.coroutines.flow.FlowCollector

internal class DialogShowingCollector(
    private val fragment: AdministrativeShiftInfoFragment
) : FlowCollector<DialogCallback> {
    override suspend fun emit(callback: DialogCallback) {
        fragment.showDialog(callback, callback.positiveAction)
    }
}
