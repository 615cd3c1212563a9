/*
 * Holds the input fields for a cancel request. Every property is a var with a default, so an
 * instance can be built empty, filled in step by step, then serialized through the generated
 * serializer.
 */
package com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.RequestStatus
import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class TimeScheduleCancelRequestInput(
    var employeeId: @Serializable(with = Serializer.Default::class) UUID? = null,
    var eventId: @Serializable(with = Serializer.Default::class) UUID? = null,
    var start: Instant? = null,
    var end: Instant? = null,
    var status: RequestStatus? = RequestStatus.PENDING,
    var eligibleEmployees: Set<@Serializable(with = Serializer.Default::class) UUID>? = null,
    var employeeAnswers: Set<TimeScheduleEventEmployeeRequestCancelEventEmployee> = emptySet(),
) : JsonCompatible<TimeScheduleCancelRequestInput> {
  override val serializer: KSerializer<TimeScheduleCancelRequestInput>
        get() = Companion.serializer()
}
