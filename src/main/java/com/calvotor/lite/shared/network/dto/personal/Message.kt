/*
 * Holds one personal message decoded with kotlinx.serialization. The UUIDs use the uuid
 * serializer, and the creation instant is stored as ISO-8601 text. Display strings are rebuilt
 * from createdTime on every read.
 */
package com.calvotor.lite.shared.network.dto.personal

import com.calvotor.lite.shared.common.TargUtils
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class Message(
    @Serializable(with = Serializer.Default::class)
    val id: UUID,
    @Serializable(with = InstantIso8601Serializer::class)
    val createdTime: Instant,
    val subject: String = "",
    val body: String = "",
    @Serializable(with = Serializer.Default::class)
    val employeeId: UUID,
) {
    val instantFormatted: String
        get() = TargUtils.formatMessageDateTime(createdTime)
    /**
     * Converts createdTime using the device's default time zone at the moment of each read.
     */
    val dateFormatted: String
        get() = TargUtils.format(createdTime.toLocalDateTime(TimeZone.currentSystemDefault()))
    val timeFormatted: String
        get() = TargUtils.formatHoursMinutes(createdTime.toLocalDateTime(TimeZone.currentSystemDefault()))
    var readTime: String? = null
    var sender: String? = null
    var employeeName: String? = null
    /**
     * Gives sender for incoming messages and employeeName otherwise, and stays null while that
     * field is unset.
     */
    val title get() = if (isIncoming) sender else employeeName
    var isIncoming = true
}
