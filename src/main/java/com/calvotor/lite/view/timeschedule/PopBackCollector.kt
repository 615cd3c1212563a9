/*
 * Turns every Boolean it receives, true or false, into a popBackStack call on the given fragment.
 */
package com.calvotor.lite.view.timeschedule

import kotlinx.coroutines.flow.FlowCollector

private class PopBackCollector(private val fragment: AdministrativeShiftInfoFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.popBackStack()
    }
}
