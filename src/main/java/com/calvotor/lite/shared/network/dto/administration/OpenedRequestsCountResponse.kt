/*
 * Holds three pending-request counts from a serialized response, turns them into capped display
 * strings, and reports whether any request is pending.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.OpenedRequestsCountData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class OpenedRequestsCountResponse(
    private val pendingOpenShiftRequests: Int,
    private val pendingCalendarEventRequests: Int,
    private val pendingCancelShiftRequests: Int,
) : JsonCompatible<OpenedRequestsCountResponse> {

    override val serializer: KSerializer<OpenedRequestsCountResponse>
        get() =
        serializer()

    /**
     * Builds new strings on every read, in open-shift, calendar-event, cancel-shift order.
     */
    val showData: OpenedRequestsCountData
        get() = OpenedRequestsCountData(
            format(pendingOpenShiftRequests),
            format(pendingCalendarEventRequests),
            format(pendingCancelShiftRequests)
        )

    // Counts of 100 or more are shown as "99+"
    private fun format(value: Int): String {
        // For example, 99 yields "99", while 100 or 250 yield "99+".
        if (value < 100) return "$value"
        else return "99+"
    }

    /**
     * For example, counts of 0, 0 and 2 sum to 2, so this returns true.
     */
    fun openRequestsExists() =
        pendingOpenShiftRequests + pendingCalendarEventRequests + pendingCancelShiftRequests > 0
}
