/*
 * Copies an AccessEvent field by field into a new AccessEventDto. The list overload maps each
 * event with the single-event version, so both always produce the same fields.
 */
package com.calvotor.lite.shared.network.mappers

import com.calvotor.lite.shared.model.accessEvent.AccessEvent
import com.calvotor.lite.shared.network.dto.sync.AccessEventDto

internal object AccessEventMapper {
    fun toDto(event: AccessEvent) = AccessEventDto().apply {
        id = event.id
        dateTime = event.dateTime
        latitude = event.latitude
        longitude = event.longitude
        employeeId = event.employeeId
        direction = event.direction
        identifierType = event.identifierType
        accessReasonValues = event.accessReasonValues
    }

    fun toDto(events: List<AccessEvent>) = events.map { toDto(it) }
}
