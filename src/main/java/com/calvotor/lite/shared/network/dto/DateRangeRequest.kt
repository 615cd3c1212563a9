package com.calvotor.lite.shared.network.dto

import kotlinx.datetime.Instant

/**
 * A range of instants that DateService computes (a week or a month); the services copy its bounds
 * into the request that goes on the wire.
 */
class DateRangeRequest(
    val start: Instant,
    val end: Instant,
)
