package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.dataholder.TakeShiftByEmployeeDataHolder
import com.calvotor.lite.shared.network.dto.location.LocationResponse
import com.calvotor.lite.shared.network.dto.personal.EmployeeSkill
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent
import com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest.TimeScheduleCancelRequest

/**
 * Skill ids that have no match in the loaded skills are dropped, so skillsNames can be shorter
 * than event.skillIds. A null id list gives an empty list, not null.
 */
internal fun RequestsService.handleRequestInfo(
    success: (TakeShiftByEmployeeDataHolder) -> Unit,
    request: TimeScheduleCancelRequest,
    response: LocationResponse,
    list: List<EmployeeSkill>,
    event: TimeScheduleEvent
) {
    //Создаем мапу из локаций, где ключом будет идентификатор локации, а значением сама локация
    val locations = response.data.associateBy { it.id }

    //Для получения человеческих названий обязанностей делаем то же самое, что и с локациями, только для обязанностей
    val skills = list.associateBy { it.id }

    //Берем ид всех обязанностей, которые требуются для смены
    val requiredSkillIds = event.skillIds

    val skillsNames = requiredSkillIds?.let { ids ->
        ids.mapNotNull { id -> skills[id]?.name }
    } ?: listOf()

    // If the event's location is missing from the loaded locations, locationName is empty and the
    // dates string gets no second line.
    val location = locations[event.locationId]
    val locationName = location?.name ?: ""

    //Даты смены, а если известна локация, то и её название с новой строки
    val shiftDates =
        "${request.start?.let { TargUtils.toFullDateString(it) }} - ${request.end?.let { TargUtils.toFullDateString(it) }}${if (locationName.isNotEmpty()) "\n${locationName}" else ""}"

    //Ищем ответ текущего сотрудника
    val employeeAnswer =
        request.employeeAnswers.find { it.employeeId == securityService.getEmployeeId() }
    // Status stays null when the current employee has no answer in this request.
    val status = employeeAnswer?.status
    val takeShiftByEmployeeDataHolder = TakeShiftByEmployeeDataHolder(
        request,
        status,
        shiftDates,
        skillsNames
    )
    // Success is called exactly once, synchronously, and there is no failure path.
    success.invoke(takeShiftByEmployeeDataHolder)
}
