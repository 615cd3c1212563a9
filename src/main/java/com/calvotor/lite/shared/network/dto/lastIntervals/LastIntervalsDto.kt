/*
 * Serializable holder for an employee's latest work interval and latest reasoned interval, each
 * paired with a closed flag; it hands its own serializer to JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto.lastIntervals

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class LastIntervalsDto : JsonCompatible<LastIntervalsDto> {

    /**
     * UUID needs the kotlinx.uuid serializer named here to be encoded.
     */
    @Serializable(with = Serializer.Default::class)
    var employeeId: UUID? = null
    var lastWorkInterval: EmployeeWorkIntervalDto? = null
    /**
     * Defaults to false, so a payload without this field reads as open.
     */
    var lastWorkIntervalClosed: Boolean = false
    var lastReasonedInterval: EmployeeWorkIntervalDto? = null
    var lastReasonedIntervalClosed: Boolean = false

    /**
     * Returns the plugin-generated serializer of this class.
     */
    override val serializer: KSerializer<LastIntervalsDto>
        get() = LastIntervalsDto.serializer()
}
