/*
 * Holds the whole personal schedule payload in one kotlinx.serialization class: shifts, calendar
 * events and their types, locations, positions, skills, schedule events, labels and three kinds of
 * employee requests, each as its own list. It implements JsonCompatible by exposing its generated
 * serializer through that interface's property.
 */
package com.calvotor.lite.shared.network.dto.personal

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.SharedLabel
import com.calvotor.lite.shared.network.dto.administration.Position
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEvent
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEventType
import com.calvotor.lite.shared.network.dto.location.Location
import com.calvotor.lite.shared.network.dto.personal.shifts.Shift
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent
import com.calvotor.lite.shared.network.dto.timeCalendarEventRequest.TimeCalendarEventEmployeeRequest
import com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest.TimeScheduleCancelRequest
import com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests.TimeScheduleEmployeeRequest

import kotlinx.serialization.Serializable

/**
 * Every list except labels has no default, so decoding JSON that lacks any of those keys fails,
 * while a missing labels key yields an empty list.
 */
@Serializable
class MobilePersonalTimeScheduleDataResponse(
    val timeCalendarRequests: List<TimeCalendarEventEmployeeRequest>,
    val shifts: List<Shift>,
    val timeCalendarEvents: List<TimeCalendarEvent>,
    val timeCalendarEventTypes: List<TimeCalendarEventType>,
    val locations: List<Location>,
    val positions: List<Position>,
    val employeeSkills: List<EmployeeSkill>,
    val scheduleEmployeeRequests: List<TimeScheduleEmployeeRequest>,
    val timeScheduleEvents: List<TimeScheduleEvent>,
    val scheduleCancelRequests: List<TimeScheduleCancelRequest>,
    val labels: List<SharedLabel> = emptyList(),
) : JsonCompatible<MobilePersonalTimeScheduleDataResponse> {
    /**
     * The getter calls the plugin-generated companion serializer() each time it is read.
     */
    override val serializer
        get() = serializer()
}
