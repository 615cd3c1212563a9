/*
 * Builds a collector that, on every emission, whether true or false, navigates the main menu
 * controller to event selection, and does nothing without an activity.
 */
package com.calvotor.lite.view.timeclock

import androidx.navigation.findNavController

import com.calvotor.lite.R

import kotlinx.coroutines.flow.FlowCollector

fun TimeClockCurrentEventFragment.navigateToSelectEvent() = object : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity?.findNavController(R.id.main_menu_navigation)?.navigate(R.id.openSelectEvent)
    }
}
