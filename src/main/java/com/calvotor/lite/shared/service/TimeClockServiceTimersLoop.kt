package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.dataholder.TimeClockTimersHolder
import kotlinx.coroutines.delay

/**
 * Publishes a new timers event with the worked duration and the note's elapsed time, or empty text
 * if there is no note, roughly every second until the coroutine is cancelled.
 */
suspend fun TimeClockService.publishTimers() {
    while (true) {
        timersUpdated.value = CallbackEvent(
            TimeClockTimersHolder(currentWorkedDuration, currentState?.note?.getTimeSinceCreatedFormatted() ?: "")
        )
        delay(1000)
    }
}
