/*
 * Holds one time-sheet day decoded from JSON, with the shift date read as an ISO-8601 string, and
 * turns it into a TimeSheetItem for display. Formatting goes through TargUtils, and the injected
 * DateService supplies the currently selected date so the item can mark itself selected.
 */
package com.calvotor.lite.shared.network.dto.personal

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.TimeRepresentation
import com.calvotor.lite.shared.model.TimeSheetItem
import com.calvotor.lite.shared.service.DateService

import kotlinx.datetime.LocalDate
import kotlinx.datetime.atTime
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Serializable
class TimeSheetResponse(
    @Serializable(LocalDateIso8601Serializer::class)
    val shiftDate: LocalDate,
    val timeCalendarAbbreviation: String,
    val timeCalendarName: String?,
    val timeCalendarColor: String?,
    val totalWorkedMillis: Long,
    val actualPaymentSalary: Double?,
    val currency: String?,
    val fouls: List<TimeSheetFoul>? = null,
    val intervals: List<TimeSheetInterval>? = null,
) : JsonCompatible<TimeSheetResponse>, KoinComponent {

    /**
     * Koin resolves this lazily on first access, so Koin must be started before
     * toTimeSheetItemViewModel runs.
     */
    private val dateService: DateService by inject()

    /**
     * Returns the serializer that the serialization plugin generates for this class.
     */
    override val serializer: KSerializer<TimeSheetResponse>
        get() = serializer()

    /**
     * A zero totalWorkedMillis leaves time and salary empty, and a null or blank color falls back
     * to a white background with black text; otherwise "#FF0000" becomes eventColor "#26FF0000".
     */
    fun toTimeSheetItemViewModel(selectItem: () -> Unit): TimeSheetItem {
        return TimeSheetItem(
            date = TargUtils.format(shiftDate),
            time = if (totalWorkedMillis != 0L) TargUtils.formatMillisDurationTime(totalWorkedMillis, TimeRepresentation.HOURS_AND_MINUTES_STRING) else "",
            salary = if (totalWorkedMillis != 0L) TargUtils.formatSalary(actualPaymentSalary, currency ?: "") else "",
            eventSkill = timeCalendarName ?: "",
            eventBackgroundColor = if (!timeCalendarColor.isNullOrBlank()) timeCalendarColor else "#FFFFFF",
            // "#26" inserts an alpha prefix into the hex color
            eventColor = if (!timeCalendarColor.isNullOrBlank()) timeCalendarColor.replace("#", "#26") else "#000000",
            selected = TargUtils.isDatesMatching(dateService.selectedDate, shiftDate.atTime(0, 0, 0, 0)),
            select = selectItem,
        )
    }

    companion object
}
