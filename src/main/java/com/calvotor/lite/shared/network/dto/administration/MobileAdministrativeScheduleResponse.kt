/*
 * Carries one administrative schedule payload as parallel lists (calendar events and their types,
 * schedule events, employees, positions, locations, shifts, employee requests, skills, labels) and
 * fulfils JsonCompatible by exposing its own generated serializer.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.SharedLabel
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEvent
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEventType
import com.calvotor.lite.shared.network.dto.location.Location
import com.calvotor.lite.shared.network.dto.personal.EmployeeSkill
import com.calvotor.lite.shared.network.dto.personal.shifts.Shift
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent
import com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests.TimeScheduleEmployeeRequest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

/**
 * Only labels has a default, so a payload without it decodes to an empty list, while any other
 * missing field fails decoding; the allowed location ids are read with the UUID library's default
 * serializer.
 */
@Serializable
class MobileAdministrativeScheduleResponse(
  val calendarEvents           : List<TimeCalendarEvent>,
  val calendarEventTypes       : List<TimeCalendarEventType>,
  val timeScheduleEvents       : List<TimeScheduleEvent>,
  val employees                : List<Employee>,
  val positions                : List<Position>,
  val locations                : List<Location>,
  val accountAllowedLocationIds: List<@Serializable(Serializer.Default::class) UUID>,
  val shifts                   : List<Shift>,
  val timeScheduleEmployeeRequests: List<TimeScheduleEmployeeRequest>,
  val employeeSkills           : List<EmployeeSkill>,
  val labels                   : List<SharedLabel> = emptyList()
): JsonCompatible<MobileAdministrativeScheduleResponse> {
  /**
   * A getter, not a stored value, returns the plugin-generated Companion serializer on each
   * access.
   */
  override val serializer: KSerializer<MobileAdministrativeScheduleResponse>
    get() = Companion.serializer()
}
