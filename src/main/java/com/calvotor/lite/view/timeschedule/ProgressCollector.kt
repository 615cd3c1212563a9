/*
 * Passes every received Boolean straight to the fragment's setProgress, so each emission updates
 * the progress state.
 */
package com.calvotor.lite.view.timeschedule

import kotlinx.coroutines.flow.FlowCollector

private class ProgressCollector(private val fragment: AdministrativeShiftInfoFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.setProgress(value)
    }
}
