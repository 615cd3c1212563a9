/*
 * Reloads the fragment's view model on every emitted Boolean, whether it is true or false.
 */
package com.calvotor.lite.view.timeclock

import kotlinx.coroutines.flow.FlowCollector

internal class LoadOnBooleanCollector(
    private val fragment: TimeClockCommonIntervalsFragment
) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.viewModel.load()
    }
}
