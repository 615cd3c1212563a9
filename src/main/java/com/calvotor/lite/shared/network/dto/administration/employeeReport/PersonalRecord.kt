/*
 * One shift's entry in a personal report: its date, shift type, calendar abbreviation, and worked
 * versus accounted time in milliseconds.
 */
package com.calvotor.lite.shared.network.dto.administration.employeeReport

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class PersonalRecord(
    val shiftDate: LocalDate,
    val shiftType: WorkShiftType,
    val timeCalendarAbbreviation: String = "",
    val totalWorkedMillis: Long,
    val accountedTimeMillis: Long,
) : JsonCompatible<PersonalRecord> {

    /**
     * Exposes the generated companion serializer to JsonCompatible users.
     */
    override val serializer: KSerializer<PersonalRecord>
        get() = serializer()

}
