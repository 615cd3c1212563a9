/*
 * Turns a LastIntervalsDto into EmployeeLastIntervalsData, filling the reasoned-interval fields
 * and the work-interval fields in two independent blocks.
 */
package com.calvotor.lite.shared.network.mappers

import com.calvotor.lite.shared.model.EmployeeLastIntervalsData
import com.calvotor.lite.shared.network.dto.lastIntervals.LastIntervalsDto

internal object LastIntervalsMapper {
    fun fromDto(dto: LastIntervalsDto) =
        EmployeeLastIntervalsData().apply {
            employeeId = dto.employeeId
            // Without a reasoned interval these fields keep their defaults. The opened flag is the
            // inverse of the closed flag, so a closed value of false gives opened true.
            dto.lastReasonedInterval?.let { reasoned ->
                reasonedReasonId = reasoned.timeTrackingReasonId
                reasonedIntervalOpened = !dto.lastReasonedIntervalClosed
                reasonedIntervalEnd = reasoned.intervalEnd
                reasonedIntervalStart = reasoned.intervalStart
                reasonedStartTimeEventId = reasoned.startTimeEventId
            }
            // The same rule applies to the work interval, which is mapped even when the reasoned
            // interval is absent.
            dto.lastWorkInterval?.let { work ->
                workReasonId = work.timeTrackingReasonId
                workIntervalOpened = !dto.lastWorkIntervalClosed
                workIntervalEnd = work.intervalEnd
                workIntervalStart = work.intervalStart
                workStartTimeEventId = work.startTimeEventId
            }
        }
}
