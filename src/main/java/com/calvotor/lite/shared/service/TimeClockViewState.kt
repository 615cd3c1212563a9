/*
 * Holds mutable, publicly writable time-clock view state with neutral defaults; only accounted is
 * computed, reading through to the current reason on each access.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.SharedLocation
import com.calvotor.lite.shared.model.accessEvent.AccessEvent
import com.calvotor.lite.shared.model.accessEvent.AccessEventNote
import com.calvotor.lite.shared.model.accessPassReason.AccessPassReason
import com.calvotor.lite.shared.model.items.PersonalIntervalItem
import kotlinx.datetime.Instant
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent

class TimeClockViewState : KoinComponent {
    var intervalStarted: Boolean = false
    var workedMillis: Long = 0
    var currentReason: AccessPassReason? = null
    var currentReasonStartTime: Instant? = null
    /**
     * A null currentReason yields false, so with no active reason nothing counts as accounted.
     */
    val accounted: Boolean get() = this.currentReason?.accounted ?: false
    var futureIntervalsText: String = ""
    /**
     * Unlike the other flags, this defaults to true, so a fresh state permits starting work.
     */
    var canStartWork: Boolean = true
    var events: List<AccessEvent> = listOf()
    var intervals: List<PersonalIntervalItem> = listOf()
    var note: AccessEventNote? = null
    var switchEventAvailable: Boolean = false
    var startedEventId: UUID? = null
    var location: SharedLocation? = null
}
