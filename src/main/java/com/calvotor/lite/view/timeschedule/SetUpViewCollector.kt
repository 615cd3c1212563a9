/*
 * Calls the fragment's setUpView once for every Boolean received, whatever its value.
 */
package com.calvotor.lite.view.timeschedule

import kotlinx.coroutines.flow.FlowCollector

private class SetUpViewCollector(private val fragment: AdministrativeShiftInfoFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.setUpView()
    }
}
