/*
 * Calls the fragment view model's load on every Boolean emitted, whether it is true or false.
 */
package com.calvotor.lite.view.timeschedule

import kotlinx.coroutines.flow.FlowCollector

internal class ReloadCollector<T>(
    private val fragment: TimeScheduleAdministrativeFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.viewModel.load()
    }

}
