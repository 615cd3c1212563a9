/*
 * Serializable record linking a paper to an employee by UUID, with nullable details set after
 * construction and two lazily formatted date strings for display.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.common.TargUtils
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class PaperExpiration(
    @Serializable(with = Serializer.Default::class)
    var paperId: UUID,

    @Serializable(with = Serializer.Default::class)
    var employeeId: UUID
) {
    var paperName: String? = null

    var expirationTime: LocalDate? = null

    var startDate: Instant? = null

    var employeeName: String? = null

    var employeeGroup: String? = null

    var status: PaperStatus? = null

    var attachments: List<MobileEmployeePaperAttachment> = emptyList()

    /**
     * Cached on first read, so later startDate changes are ignored; converted in the device's
     * default time zone, empty when null.
     */
    val readableStartDate: String by lazy {
        startDate?.let {
            TargUtils.formatDateWithDayOfWeek(it.toLocalDateTime(TimeZone.currentSystemDefault()))
        } ?: ""
    }

    /**
     * Also cached once; a plain date needs no zone, and null gives an empty string.
     */
    val readableEndDate: String by lazy {
        expirationTime?.let {
            TargUtils.formatDateWithDayOfWeek(it)
        } ?: ""
    }
}
