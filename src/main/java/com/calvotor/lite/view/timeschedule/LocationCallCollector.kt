/*
 * Reacts to every emitted Boolean, true or false alike, by first selecting the location call type
 * in the view model and then navigating to the create-location-call destination.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.R

import kotlinx.coroutines.flow.FlowCollector

internal class LocationCallCollector(private val fragment: AdministrativeShiftInfoFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.viewModel.selectLocationCallType()
        fragment.navigate(R.id.openTimeScheduleCreateLocationCallFragment)
    }
}
