/*
 * Carries an employee's latest reasoned and work intervals, each with an open flag, start, end,
 * reason id and starting time event id. The two getters reduce each interval to its latest known
 * timestamp in epoch milliseconds.
 */
package com.calvotor.lite.shared.model

import kotlinx.datetime.Instant
import kotlinx.uuid.UUID

class EmployeeLastIntervalsData() {
    var employeeId: UUID? = null
    var reasonedIntervalOpened = false
    var reasonedIntervalStart: Instant? = null
    var reasonedIntervalEnd: Instant? = null
    var workIntervalOpened = false
    var workIntervalStart: Instant? = null
    var workIntervalEnd: Instant? = null
    var workReasonId: UUID? = null
    var workStartTimeEventId: UUID? = null
    var reasonedReasonId: UUID? = null
    var reasonedStartTimeEventId: UUID? = null

    /**
     * Takes the later of start and end, counting a missing one as 0: a start at 5000 ms with no
     * end gives 5000, and both missing gives 0.
     */
    fun getReasonedIntervalLastDate(): Long =
        maxOf(
            reasonedIntervalStart?.toEpochMilliseconds() ?: 0L,
            reasonedIntervalEnd?.toEpochMilliseconds() ?: 0L
        )

    fun getWorkIntervalLastDate(): Long =
        maxOf(
            workIntervalStart?.toEpochMilliseconds() ?: 0L,
            workIntervalEnd?.toEpochMilliseconds() ?: 0L
        )
}
