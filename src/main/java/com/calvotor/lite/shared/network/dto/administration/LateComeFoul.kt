/*
 * Holds one employee's foul as a start and an end instant next to the employee UUID. Both instants
 * are read and written as ISO 8601 text. The class exposes them only as a formatted duration
 * string.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.repository.ITranslateRepository
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

/**
 * Both instants are private, so callers can reach them only through the formatted duration.
 */
@Serializable
class LateComeFoul(
        @Serializable(with = Serializer.Default::class)
        val employeeId: UUID,
        @Serializable(with = InstantIso8601Serializer::class)
        private val foulStart: Instant,
        @Serializable(with = InstantIso8601Serializer::class)
        private val foulEnd: Instant) {

    /**
     * Форматированная длительность разницы времени с отметкой часов
     */
    fun durationFormattedWithHours(translateRepository: ITranslateRepository): String {
        // Start goes in before end, and the translation repository is passed through for the hours
        // mark.
        return TargUtils.formatDurationWithHoursMark(translateRepository, foulStart, foulEnd)
    }
}
