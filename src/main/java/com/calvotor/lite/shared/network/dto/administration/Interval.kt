package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.common.TargUtils
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

/**
 * Промежуток рабочего времени (интервал) вне расписания
 */
@Serializable
class Interval {
    /**
     * Id контура (автомата)
     */
    @Serializable(with = Serializer.Default::class)
    var contourId: UUID? = null

    /**
     * Id резона посещения вне расписания
     */
    @Serializable(with = Serializer.Default::class)
    var reasonId: UUID? = null

    /**
     * Начало интервала
     */
    @Serializable(with = InstantIso8601Serializer::class)
    var intervalStart: Instant? = null

    /**
     * Запись времени начала интервала
     */
    var startInserted = false

    /**
     * Окончание интервала
     */
    @Serializable(with = InstantIso8601Serializer::class)
    var intervalEnd: Instant? = null

    /**
     * Запись времени окончания интервала
     */
    var endInserted = false

    /**
     * Интервал не закрыт
     */
    var openInterval = false

    /**
     * Это последний интервал рабочего времени для текущего контура
     */
    var lastInterval = false

    /**
     * Длительность интервала
     *
     * Вычисляется только раз по требованию, а потом кэшируется.
     */
    val durationMillis: Long by lazy {
        //		вдруг нет начала или окончания, это не беда, вернём 0 :)
        val startInMillis = intervalStart ?: return@lazy 0L
        val endInMillis = intervalEnd ?: return@lazy 0L
        // Cached on first read: setting intervalStart or intervalEnd afterwards does not change
        // it. Example: 09:00 to 09:30 gives 1800000. If the end is before the start, the result is
        // negative.
        endInMillis.toEpochMilliseconds() - startInMillis.toEpochMilliseconds()
    }

    /**
     * Представление начала и конца интервала в читабельном формате
     *
     * Если интервал закрытый: %H:%M - %H:%M
     * Если не закрыт: %H:%M - ...
     */
    fun startEndFormatted(): String {
        // Local time comes from the device's current time zone, so the same interval can print
        // differently on another device.
        val startTime = TargUtils.formatTime(intervalStart?.toLocalDateTime(TimeZone.currentSystemDefault()))
        // openInterval takes precedence: "..." is shown even when intervalEnd is set.
        val endTime = if (openInterval) "..."
                      else TargUtils.formatTime(intervalEnd?.toLocalDateTime(TimeZone.currentSystemDefault()))

        // The separator is an en dash, not a hyphen.
        return "$startTime – $endTime"
    }

    /**
     * Представление начала и конца интервала в читабельном формате с плейсхолдером
     *
     * Если интервал не закрыт и окончание не вставлено, окончание не передаётся
     */
    fun startEndFormattedWithInsertion(): String {
        // The end is passed as null only for an open interval with no inserted end, so the
        // placeholder appears in its place.
        val endInMillis = if (openInterval && !endInserted) null else intervalEnd
        return TargUtils.formatRangeWithPlaceHolder(intervalStart?.toLocalDateTime(TimeZone.currentSystemDefault()),
                endInMillis?.toLocalDateTime(TimeZone.currentSystemDefault()))
    }
}
