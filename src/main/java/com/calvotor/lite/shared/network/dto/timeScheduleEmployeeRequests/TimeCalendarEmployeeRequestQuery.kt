/*
 * Describes a serializable query for employee requests in the window from start to end, which can
 * be narrowed by location ids and statuses.
 */
package com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.RequestStatus
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class TimeCalendarEmployeeRequestQuery(
    @Serializable(InstantIso8601Serializer::class) val start: Instant,
    @Serializable(InstantIso8601Serializer::class) val end: Instant,
    val locationIds: Set<UUID?>? = null,
    val statuses: Set<RequestStatus>? = null,
) : JsonCompatible<TimeCalendarEmployeeRequestQuery> {
    /**
     * Hands the plugin-generated serializer to JsonCompatible, so shared code can encode this
     * query without naming its type.
     */
    override val serializer get() = serializer()
}
