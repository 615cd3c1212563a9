package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.dto.administration.OpenedRequestsCountResponse
import io.ktor.http.HttpMethod
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * API для работы с заявками на изменение графика.
 */
class RequestsApi : Api() {

    /**
     * Проверяет наличие открытых заявок за текущий месяц.
     *
     * GET /api/v1/mobile/organization/schedule/time-schedule-requests/has-pending-requests
     *
     * @return Flow<Boolean> - true если есть открытые заявки, иначе false
     */
    fun getInfo() = dataRequestBodyLessSimpleFlow<Boolean>(
        "mobile/organization/schedule/time-schedule-requests/has-pending-requests?yearMonth=${
            TargUtils.getYearMonthFormatted(
                Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            )
        }",
        HttpMethod.Get
    )

    /**
     * Возвращает количество открытых заявок.
     *
     * GET /api/v1/mobile/organization/schedule/time-schedule-requests/pending-requests-count
     *
     * @param date Дата, по месяцу которой запрашиваются открытые заявки
     * @return Flow<OpenedRequestsCountResponse> - количество открытых заявок
     */
    fun getOpenRequestsCount(
        date: Instant
    ) = dataRequestBodyLessFlow<OpenedRequestsCountResponse>(
        "mobile/organization/schedule/time-schedule-requests/pending-requests-count?yearMonth=${
            TargUtils.getYearMonthFormatted(
                date.toLocalDateTime(TimeZone.currentSystemDefault())
            )
        }",
        HttpMethod.Get
    )
}
