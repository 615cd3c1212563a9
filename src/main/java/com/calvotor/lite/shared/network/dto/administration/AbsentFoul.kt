/*
 * Serializable absence of one employee, whose private start and end instants are exposed only
 * through a formatted duration string.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.repository.ITranslateRepository
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class AbsentFoul(
    val employeeId: UUID,
    private val foulStart: Instant,
    private val foulEnd: Instant
) {
    /**
     * The repository is passed to TargUtils for the hours-marked duration text.
     */
    fun durationFormattedWithHours(iTranslateRepository: ITranslateRepository): String {
        return TargUtils.formatDurationWithHoursMark(iTranslateRepository, foulStart, foulEnd)
    }

}
