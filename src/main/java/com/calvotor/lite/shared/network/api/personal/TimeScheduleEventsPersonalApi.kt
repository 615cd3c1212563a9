package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.VoidResponse
import com.calvotor.lite.shared.network.dto.personal.MobilePersonalTimeScheduleDataResponse
import com.calvotor.lite.shared.network.dto.personal.TimeScheduleEventRequest
import com.calvotor.lite.shared.network.dto.personal.TimeSchedulePersonalDataRequest
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEventConfirmationRequest

import io.ktor.http.HttpMethod

import kotlinx.coroutines.flow.Flow
import kotlinx.uuid.UUID

/**
 * Расписание работы персонально
 */
class TimeScheduleEventsPersonalApi : Api() {
	/**
	 * Получить события расписания сгруппированные
	 */
	fun getScheduleEventsGrouped(request: TimeScheduleEventRequest): Flow<List<TimeScheduleEvent>> {
		// Uses POST even though it only reads, because the filter travels in the request body.
		return dataRequestForListFlow<TimeScheduleEvent>(
			url = "mobile/personal/schedule/time-schedule-events-grouped",
			httpMethod = HttpMethod.Post,
			data = request
		)
	}
	
	/**
	 * Получить расписание
	 */
	fun loadPersonalSchedule(request: TimeSchedulePersonalDataRequest): Flow<MobilePersonalTimeScheduleDataResponse> {
		return dataRequestFlow<MobilePersonalTimeScheduleDataResponse>(
			url = "mobile/personal/schedule/get-data",
			httpMethod = HttpMethod.Post,
			data = request
		)
	}
	
	/**
	 * Подтверждение просмотра события
	 * @param request - Объект запроса
	 */
	fun seenConfirmationRequest(request: TimeScheduleEventConfirmationRequest): Flow<VoidResponse> {
		// The URL is read when this method is called, not when the flow is collected, so a server
		// change made later needs a new call. The api/v1/ prefix is requested explicitly here.
		return requestResponseLessFlow(
			url = "mobile/personal/schedule/time-schedule-events/confirmation",
			httpMethod = HttpMethod.Put,
			data = request,
			apiRequest = true,
			baseUrl = settingsRepository.url,
		)
	}
	
	/**
	 * Получить событие по заявке на отмену события.
	 * @param id - Идентификатор заявки на отмену события.
	 */
	fun getEventByCancelRequestId(id: UUID): Flow<TimeScheduleEvent> {
		// The id goes into the path through its string form, and the request has no body.
		return dataRequestFlow<TimeScheduleEvent>(
			url = "mobile/personal/schedule/time-schedule-events/cancel-requests/$id",
			httpMethod = HttpMethod.Get
		)
	}
}
