/*
 * Writes the formatted reason time from each timers update into the fragment's work timer text.
 */
package com.calvotor.lite.view.overview

import com.calvotor.lite.shared.model.dataholder.TimeClockTimersHolder

import kotlinx.coroutines.flow.FlowCollector

class TimersCollector internal constructor(private val fragment: PersonalOverviewFragment) :
    FlowCollector<TimeClockTimersHolder> {

    override suspend fun emit(timers: TimeClockTimersHolder) {
        // The leading space is part of the displayed text.
        fragment.binding.workTimerTv.text = " ${timers.reasonTimeFormatted}"
    }
}
