/*
 * Serializable DTO for an employee's time-schedule request tied to an event, carrying UUID
 * identifiers, an ISO-8601 start and end, an optional status and optional reviewer details.
 * copyWithStatus builds a fresh instance with a new status, and reviewer combines the reviewer
 * name parts and email through TargUtils.
 */
package com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.RequestStatus
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

/**
 * Status and reviewer fields have defaults, so JSON lacking them still decodes.
 */
@Serializable
class TimeScheduleEmployeeRequest(
    @Serializable(with = Serializer.Default::class)
    var id: UUID,

    @Serializable(with = Serializer.Default::class)
    var employeeId: UUID,

    @Serializable(with = Serializer.Default::class)
    var eventId: UUID,

    @Serializable(with = InstantIso8601Serializer::class)
    var start: Instant,

    @Serializable(with = InstantIso8601Serializer::class)
    var end: Instant,

    var status: RequestStatus? = null,

    val reviewerEmail: String? = null,
    val reviewerFirstName: String? = null,
    val reviewerMiddleName: String? = null,
    val reviewerLastName: String? = null,
) : JsonCompatible<TimeScheduleEmployeeRequest> {
    /**
     * Unqualified serializer() resolves to the plugin-generated companion serializer for this
     * class.
     */
    override val serializer: KSerializer<TimeScheduleEmployeeRequest>
        get() = serializer()

    // Reviewer fields are left at their defaults for the new status.
    fun copyWithStatus(requestStatus: RequestStatus): TimeScheduleEmployeeRequest = TimeScheduleEmployeeRequest(
        id,
        employeeId,
        eventId,
        start,
        end,
        requestStatus,
    )

    private fun reviewerName(): String? =
        TargUtils.formatEmployeeName(reviewerFirstName, reviewerMiddleName, reviewerLastName)

    /**
     * Has no backing field, so it is recomputed on each read and not serialized.
     */
    val reviewer: String?
        get() = TargUtils.formatReviewer(reviewerName(), reviewerEmail)
}
