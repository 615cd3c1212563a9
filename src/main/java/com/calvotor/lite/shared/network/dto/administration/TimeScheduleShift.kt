package com.calvotor.lite.shared.network.dto.administration

import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.LocalTime
import kotlinx.uuid.UUID

/**
 * start, end and duration are set independently; nothing here keeps duration consistent with the
 * interval from start to end.
 */
class TimeScheduleShift(
    var start: LocalTime,

    var end: LocalTime,

    var duration: DateTimePeriod,

    var name: String? = null,

    var abbreviation: String? = null,

    var color: String? = null,

    /**
    * If lunch is paid, this flag is set to true
    */
    var paidLunch: Boolean,

    /**
    * If user can't do lunch outside of lunch interval, this flag is set to true
    */
    var strictLunch: Boolean,

    var id: UUID,
)
