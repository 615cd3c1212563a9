/*
 * Keeps the employee id private and passes the moment on to SummaryRequest.
 */
package com.calvotor.lite.shared.network.dto.administration

import kotlinx.datetime.Instant
import kotlinx.uuid.UUID

internal class IntervalsRequest(private val employeeId: UUID, dateTime: Instant) : SummaryRequest(dateTime)
