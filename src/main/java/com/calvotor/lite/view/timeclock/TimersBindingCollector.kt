/*
 * Writes each emitted timers holder into the fragment's binding, showing its formatted reason time
 * in timeClock and its formatted note time in noteSent.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.model.dataholder.TimeClockTimersHolder

import kotlinx.coroutines.flow.FlowCollector

internal class TimersBindingCollector(private val fragment: TimeClockCurrentEventFragment) :
    FlowCollector<TimeClockTimersHolder> {
    override suspend fun emit(value: TimeClockTimersHolder) {
        fragment.binding.apply {
            timeClock.text = value.reasonTimeFormatted
            noteSent.text = value.noteTimeFormatted
        }
    }
}
