/*
 * Starts a view-model load for every emitted Boolean, whether it is true or false.
 */
package com.calvotor.lite.view.timeschedule

import kotlinx.coroutines.flow.FlowCollector

class LoadCollector(private val fragment: TimeSchedulePersonalFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.viewModel.load()
    }
}
