/*
 * Holds the data of a time-schedule cancel request for JSON exchange: ids, a start/end window, a
 * status and per-employee answers. The reviewer's name parts and email stay private and are
 * exposed only combined through reviewer. Everything except the reviewer fields is a mutable
 * property set after construction.
 */
package com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.RequestStatus
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@kotlinx.serialization.Serializable
class TimeScheduleCancelRequest(
    private val reviewerEmail: String? = null,
    private val reviewerFirstName: String? = null,
    private val reviewerMiddleName: String? = null,
    private val reviewerLastName: String? = null,
) : JsonCompatible<TimeScheduleCancelRequest> {
    /**
     * Passes the three optional name parts to TargUtils; any of them may be null.
     */
    private fun reviewerName() = TargUtils.formatEmployeeName(reviewerFirstName, reviewerMiddleName, reviewerLastName)

    /**
     * Each UUID field goes through kotlinx.uuid's default serializer and stays null until
     * assigned.
     */
    @Serializable(with = Serializer.Default::class) var id: UUID? = null
    @Serializable(with = Serializer.Default::class) var employeeId: UUID? = null
    @Serializable(with = Serializer.Default::class) var eventId: UUID? = null

    /**
     * Both instants are read and written as ISO-8601 text.
     */
    @Serializable(with = InstantIso8601Serializer::class) var start: Instant? = null
    @Serializable(with = InstantIso8601Serializer::class) var end: Instant? = null

    var status: RequestStatus? = null

    /**
     * Defaults to an empty set, so a request with no answers holds an empty set rather than null.
     */
    var employeeAnswers: Set<TimeScheduleEventEmployeeRequestCancelEventEmployee> = emptySet()

    /**
     * Recomputed from the name parts and email on every access rather than stored.
     */
    val reviewer get() = TargUtils.formatReviewer(reviewerName(), reviewerEmail)

    override val serializer
        get() = TimeScheduleCancelRequest.serializer()
}
