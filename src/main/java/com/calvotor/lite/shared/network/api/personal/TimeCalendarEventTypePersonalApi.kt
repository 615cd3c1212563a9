/*
 * Requests all time calendar event types of the personal schedule with a GET call and returns them
 * as a Flow of lists.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEventType
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow

class TimeCalendarEventTypePersonalApi : Api() {
    fun findAll(): Flow<List<TimeCalendarEventType>> {
        val url = "mobile/personal/schedule/time-calendar-events/types"
        val method = HttpMethod.Get
        // The type argument tells the helper inherited from Api which element type each list
        // holds.
        return dataRequestForListFlow<TimeCalendarEventType>(url, method)
    }
}
