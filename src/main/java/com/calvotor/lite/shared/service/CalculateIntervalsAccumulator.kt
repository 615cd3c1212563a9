/*
 * Adds the time between an IN event and the event after it to a shared millisecond counter, but
 * only when that pair counts as worked time.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.accessEvent.AccessEvent
import com.calvotor.lite.shared.model.accessEvent.AccessEventDirection
import com.calvotor.lite.shared.model.accessPassReason.AccessPassReason
import kotlinx.uuid.UUID
import kotlin.jvm.internal.Ref

internal class CalculateIntervalsAccumulator(
    private val idToReason: Map<UUID?, AccessPassReason>,
    private val workedMillis: Ref.LongRef
) : (List<AccessEvent>) -> Unit {
    override fun invoke(it: List<AccessEvent>) {
        // The list must hold at least two events, and only the first event's direction and first
        // reason value decide whether the pair counts.
        val reasonId = it[0].accessReasonValues?.firstOrNull()?.reasonId
        val reason = idToReason[reasonId]

        // The pair counts when the looked-up reason is accounted, or when the event itself is
        // flagged as using the default reason.
        if (it[0].direction == AccessEventDirection.IN && ((reason?.accounted == true) || (it[0].defaultReason == true))) {
            // For example, an IN at 1000 ms followed by an event at 4600 ms adds 3600 ms to the
            // counter.
            workedMillis.element += (it[1].dateTime?.toEpochMilliseconds() ?: 0L) -
                    (it[0].dateTime?.toEpochMilliseconds() ?: 0L)
        }
    }
}
