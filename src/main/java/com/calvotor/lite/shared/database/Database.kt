package com.calvotor.lite.shared.database

import com.calvotor.lite.shared.model.EmployeeLastIntervalsData
import com.calvotor.lite.shared.model.accessEvent.AccessEvent
import com.calvotor.lite.shared.model.accessEvent.AccessEventDirection
import com.calvotor.lite.shared.model.accessEvent.AccessEventIdentifierType
import com.calvotor.lite.shared.model.accessEvent.AccessEventNote
import com.calvotor.lite.shared.model.accessPassReason.AccessReasonValue
import kotlinx.datetime.Instant
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.uuid.UUID

/**
 * The id column is the primary key and is read as non-null. The other columns may be null and stay
 * null.
 */
fun mapAccessEvent(it: fenratix.AccessEvent) = AccessEvent().apply {
    id = UUID(it.id)
    // Times are stored as epoch milliseconds, so 1500 becomes an Instant 1.5 seconds after the
    // epoch.
    dateTime = it.dateTime?.let { t -> Instant.fromEpochMilliseconds(t) }
    employeeId = it.employeeId?.let { t -> UUID(t) }
    latitude = it.latitude
    longitude = it.longitude
    // valueOf needs the exact enum name and throws IllegalArgumentException on any other text.
    direction = it.direction?.let { t -> AccessEventDirection.valueOf(t) }
    identifierType = it.identifierType?.let { t -> AccessEventIdentifierType.valueOf(t) }
    // The column holds a JSON array. Malformed text makes decodeFromString throw instead of
    // yielding null.
    accessReasonValues =
        it.accessReasonValues?.let { t ->
            Json.decodeFromString<List<AccessReasonValue>>(
                t
            )
        }
    defaultReason = it.defaultReason
    needToSend = it.needToSend
}

fun mapNote(it: fenratix.AccessEventNote) = AccessEventNote().apply {
    id = it.id?.let { t -> UUID(t) }
    // eventId is this table's primary key, so each event has at most one note.
    eventId = UUID(it.eventId)
    employeeId = it.employeeId?.let { t -> UUID(t) }
    note = it.note
    createdTime = it.createdTime
    needToSend = it.needToSend
}

fun mapLastInterval(it: fenratix.EmployeeLastIntervalsData) = EmployeeLastIntervalsData().apply {
    employeeId = UUID(it.employeeId)
    reasonedReasonId = it.reasonedReasonId?.let { UUID(it) }
    // A null column maps to false, the same as the column default of 0.
    reasonedIntervalOpened = it.reasonedIntervalOpened == true
    reasonedIntervalStart = it.reasonedIntervalStart?.let { t -> Instant.fromEpochMilliseconds(t) }
    reasonedIntervalEnd = it.reasonedIntervalEnd?.let { t -> Instant.fromEpochMilliseconds(t) }
    reasonedStartTimeEventId = it.reasonedStartTimeEventId?.let { t -> UUID(t) }
    workReasonId = it.workReasonId?.let { UUID(it) }
    workIntervalOpened = it.workIntervalOpened == true
    workIntervalStart = it.workIntervalStart?.let { t -> Instant.fromEpochMilliseconds(t) }
    workIntervalEnd = it.workIntervalEnd?.let { t -> Instant.fromEpochMilliseconds(t) }
    workStartTimeEventId = it.workStartTimeEventId?.let { t -> UUID(t) }
}
