/*
 * Holds the display state of one schedule event cell as flags that its methods combine into
 * visibility checks and a translated location warning. Several fields are var, so the item can be
 * changed after construction. A non-empty groupedItems marks it as a group, and copy builds a new
 * item with the same values.
 */
package com.calvotor.lite.shared.model.items

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.network.dto.RequestStatus
import kotlinx.uuid.UUID

class TimeScheduleEventDataItem(
    var timeScheduleEventId: UUID? = null,
    val color: String? = null,
    val calendarEvent: Boolean = false,
    var topText: String?,
    val bottomText: String? = null,
    val showLocationIcon: Boolean = false,
    val skill: String? = null,
    var requestStatus: RequestStatus? = null,
    var published: Boolean = false,
    val viewed: Boolean = false,
    val isNightShift: Boolean = false,
    var handIconRequired: Boolean = false,
    var requestButtonRequired: Boolean = false,
    var employeeRequestExists: Boolean = false,
    val shiftsExchange: Boolean = false,
    val openShift: Boolean = false,
    val shiftNotAllowedToAccount: Boolean = false,
    val shiftNotAllowedToEmployee: Boolean = false,
    val employeeNotAllowedToAccount: Boolean = false,
    val descriptionText: String?,
    var groupedItems: List<TimeScheduleEventDataItem> = listOf(),
    var onClick: () -> Unit = {}
) {

    // True only when the description is neither null nor empty, so a string of spaces still counts
    // as present.
    fun descriptionExists() = descriptionText.isNullOrEmpty().not()

    // employeeNotAllowedToAccount selects the from-different-location key; otherwise the
    // on-different-location key is translated.
    fun differentLocationEmployeeText() =
        DIUtils.translateRepository.translate(
            if (employeeNotAllowedToAccount) "employee_from_different_location" else "employee_on_different_location"
        )

    // A calendar event or an open shift hides the seen marker.
    fun seenVisible() = !calendarEvent && !openShift

    // Shows only for unpublished events, never for calendar events.
    fun publishVisible() = !published && !calendarEvent

    // Computed on each access, so reassigning groupedItems changes it at once.
    val isGroup get() = groupedItems.isNotEmpty()

    // Passes every constructor field; groupedItems and onClick are the same references, so only
    // the top-level item is new.
    fun copy(): TimeScheduleEventDataItem {
        return TimeScheduleEventDataItem(
            timeScheduleEventId = timeScheduleEventId,
            color = color,
            calendarEvent = calendarEvent,
            topText = topText,
            bottomText = bottomText,
            showLocationIcon = showLocationIcon,
            skill = skill,
            requestStatus = requestStatus,
            published = published,
            viewed = viewed,
            isNightShift = isNightShift,
            handIconRequired = handIconRequired,
            requestButtonRequired = requestButtonRequired,
            employeeRequestExists = employeeRequestExists,
            shiftsExchange = shiftsExchange,
            openShift = openShift,
            shiftNotAllowedToAccount = shiftNotAllowedToAccount,
            shiftNotAllowedToEmployee = shiftNotAllowedToEmployee,
            employeeNotAllowedToAccount = employeeNotAllowedToAccount,
            descriptionText = descriptionText,
            groupedItems = groupedItems,
            onClick = onClick
        )
    }
}
