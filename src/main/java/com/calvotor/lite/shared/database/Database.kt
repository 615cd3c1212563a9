/*
 * Converts rows from the generated query classes into the app's model objects and back, and wraps
 * each query the rest of the shared code calls. On write, UUIDs become strings, Instants become
 * epoch milliseconds, enums become their names and lists become JSON text. On read, the top-level
 * mappers and the inline blocks undo each of these conversions. Database opens one AppDatabase
 * from the factory's driver when it is constructed and sends every call through that one query
 * object. The reason, project and task lists are replaced whole inside transactions. Events, files
 * and notes are fetched for sync and then passed back by id to the sync queries.
 */
package com.calvotor.lite.shared.database

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.model.EmployeeLastIntervalsData
import com.calvotor.lite.shared.model.accessEvent.AccessEvent
import com.calvotor.lite.shared.model.accessEvent.AccessEventDirection
import com.calvotor.lite.shared.model.accessEvent.AccessEventFile
import com.calvotor.lite.shared.model.accessEvent.AccessEventIdentifierType
import com.calvotor.lite.shared.model.accessEvent.AccessEventNote
import com.calvotor.lite.shared.model.accessPassReason.AccessPassReason
import com.calvotor.lite.shared.model.accessPassReason.AccessPassReasonManualInputType
import com.calvotor.lite.shared.model.accessPassReason.AccessReasonValue
import com.calvotor.lite.shared.model.projects.AccessTaskReason
import com.calvotor.lite.shared.model.projects.Project
import com.calvotor.lite.shared.model.projects.ProjectStatusType
import com.calvotor.lite.shared.model.projects.ProjectType
import kotlinx.datetime.Instant
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.uuid.UUID

/**
 * The id is parsed without a null check, while every nullable column stays null instead of taking
 * a default. A failure in any conversion, such as the UUID constructor, valueOf or JSON decoding,
 * throws out of the whole mapping.
 */
fun mapAccessEvent(it: fenratix.AccessEvent) = AccessEvent().apply {
    id = UUID(it.id)
    // dateTime holds epoch milliseconds. A stored 0 maps to the Unix epoch instant, not to null.
    dateTime = it.dateTime?.let { t -> Instant.fromEpochMilliseconds(t) }
    employeeId = it.employeeId?.let { t -> UUID(t) }
    latitude = it.latitude
    longitude = it.longitude
    // valueOf needs the exact enum name and throws IllegalArgumentException on any other text.
    // This makes the enum names part of the stored format, so renaming a constant breaks
    // existing rows.
    direction = it.direction?.let { t -> AccessEventDirection.valueOf(t) }
    identifierType = it.identifierType?.let { t -> AccessEventIdentifierType.valueOf(t) }
    // Decoding uses the default Json configuration, so a key in the stored text that
    // AccessReasonValue does not declare makes decoding throw.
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
    // It is read without a null check, unlike the other columns. A malformed id makes the UUID
    // constructor throw.
    eventId = UUID(it.eventId)
    employeeId = it.employeeId?.let { t -> UUID(t) }
    note = it.note
    createdTime = it.createdTime
    needToSend = it.needToSend
}

/**
 * The two opened flags become false when the column is null, because of the == true comparison.
 * Every other nullable column stays null. employeeId is the table's primary key and is parsed
 * without a null check.
 */
fun mapLastInterval(it: fenratix.EmployeeLastIntervalsData) = EmployeeLastIntervalsData().apply {
    employeeId = UUID(it.employeeId)
    reasonedReasonId = it.reasonedReasonId?.let { UUID(it) }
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

    /**
     * The constructor calls createDriver once. Every method shares the resulting dbQuery, so each
     * new Database instance opens another driver.
     */
    internal class Database(databaseDriverFactory: DatabaseDriverFactory) {
        private val database = AppDatabase(databaseDriverFactory.createDriver())
        private val dbQuery = database.appDatabaseQueries

        /**
         * Rebuilds each reason field by field. inputType and startingDirection go through valueOf,
         * so one row with a name that is not an exact enum constant throws and aborts the whole
         * list.
         */
        fun getAccessPassReasons() =
            dbQuery.selectAllAccessPassReasons().executeAsList().map {
                AccessPassReason().also { res ->
                    res.id = UUID(it.id)
                    res.name = it.name
                    res.passEndName = it.passEndName
                    res.passBeginningName = it.passBeginningName
                    res.color = it.color
                    res.categoryId = it.categoryId?.let { UUID(it) }
                    res.inputType = it.inputType?.let { AccessPassReasonManualInputType.valueOf(it) }
                    res.startingDirection = it.startingDirection?.let { AccessEventDirection.valueOf(it) }
                    res.accounted = it.accounted == true
                    res.queryForNextReason = it.queryForNextReason == true
                    res.withoutEnd = it.withoutEnd
                }
            }

        fun insertAccessPassReasons(reasons: List<AccessPassReason>) {
            // Deleting and reinserting run in one transaction, so an exception from any insert
            // rolls back the delete as well. An empty list leaves the table empty.
            dbQuery.transaction {
                dbQuery.deleteAllAccessPassReasons()
                reasons.forEach { insertAccessPassReason(it) }
            }
        }

        fun insertAccessPassReason(accessPassReason: AccessPassReason) {
            // Enums are written by name and UUIDs as strings, which is the form
            // getAccessPassReasons parses. When called directly, outside insertAccessPassReasons,
            // this insert runs without a surrounding transaction.
            dbQuery.insertAccessPassReason(
                id = accessPassReason.id.toString(),
                name = accessPassReason.name,
                passBeginningName = accessPassReason.passBeginningName,
                passEndName = accessPassReason.passEndName,
                color = accessPassReason.color,
                categoryId = accessPassReason.categoryId?.toString(),
                inputType = accessPassReason.inputType?.name,
                startingDirection = accessPassReason.startingDirection?.name,
                accounted = accessPassReason.accounted,
                queryForNextReason = accessPassReason.queryForNextReason,
                withoutEnd = accessPassReason.withoutEnd
            )
        }

        fun deleteReasons() {
            dbQuery.deleteAllAccessPassReasons()
        }

        //Projects

        fun deleteAndInsertProjects(projects: List<Project>) {
            // This follows the same replace-all pattern as the reasons. contourIds and accountIds
            // are stored as JSON arrays of UUID, and startDate and endDate as epoch milliseconds.
            dbQuery.transaction {
                dbQuery.deleteAllProjects()
                projects.forEach {
                    dbQuery.insertProject(it.id.toString(),
                        it.name,
                        it.description,
                        it.startDate?.toEpochMilliseconds(),
                        it.endDate?.toEpochMilliseconds(),
                        Json.encodeToString(it.contourIds),
                        Json.encodeToString(it.accountIds),
                        it.type?.name,
                        it.status?.name)
                }
            }
        }

        fun getAllProjects() =
            dbQuery.selectAllProjects().executeAsList().map {
                Project().also { res ->
                    res.id = UUID(it.id)
                    res.name = it.name
                    res.description = it.description
                    res.startDate = it.startDate?.let { Instant.fromEpochMilliseconds(it) }
                    res.endDate = it.endDate?.let { Instant.fromEpochMilliseconds(it) }
                    // Decodes the JSON arrays written by deleteAndInsertProjects back into UUID
                    // lists. A null column stays null.
                    res.contourIds = it.contourIds?.let { Json.decodeFromString<List<UUID>>(it) }
                    res.accountIds = it.accountIds?.let { Json.decodeFromString<List<UUID>>(it) }
                    res.type = it.type?.let { ProjectType.valueOf(it) }
                    res.status = it.status?.let { ProjectStatusType.valueOf(it) }
                }
            }
            fun deleteAllTasks() {
                dbQuery.deleteAllTasks()
            }
            fun deleteAllProjects() {
                dbQuery.deleteAllProjects()
            }

        //Tasks
        fun deleteAndInsertAccessTasks(tasks: List<AccessTaskReason>) {
            // This uses the same replace-all transaction as the projects, with employeeIds stored
            // as a JSON array.
            dbQuery.transaction {
                dbQuery.deleteAllTasks()
                tasks.forEach {
                    dbQuery.insertTask(it.id.toString(),
                        it.projectId?.toString(),
                        it.name,
                        it.description,
                        it.color,
                        it.categoryId?.toString(),
                        it.parentId?.toString(),
                        it.startDate?.toEpochMilliseconds(),
                        it.endDate?.toEpochMilliseconds(),
                        Json.encodeToString(it.employeeIds))
                }
            }
        }

        fun getAllTasks() =
            dbQuery.selectAllTasks().executeAsList().map {
                AccessTaskReason().also { res ->
                    res.id = UUID(it.id)
                    res.projectId = it.projectId?.let { UUID(it) }
                    res.name = it.name
                    res.description = it.description
                    res.color = it.color
                    res.categoryId = it.categoryId?.let { UUID(it) }
                    res.parentId = it.parentId?.let { UUID(it) }
                    res.startDate = it.startDate?.let { Instant.fromEpochMilliseconds(it) }
                    res.endDate = it.endDate?.let { Instant.fromEpochMilliseconds(it) }
                    res.employeeIds = it.employeeIds?.let { Json.decodeFromString<List<UUID>>(it) }
                }
            }

        //Employee Last Intervals Data
        fun getEmployeeLastIntervalsDataById(uuid: String) = try {
            // executeAsOne throws when no row matches. The catch turns that, and any mapping
            // failure, into null, so a caller cannot tell a missing employee from a row that
            // failed to parse.
            mapLastInterval(dbQuery.getEmployeeLastIntervalsDataById(uuid).executeAsOne())
        } catch (e: Exception) {
            null
        }
        fun insertEmployeeLastIntervalsData(data: EmployeeLastIntervalsData) {
            // Any Throwable, including an Error, is logged and swallowed, so the caller gets no
            // sign that the row was not written.
            try {
                dbQuery.insertEmployeeLastIntervalsData(
                    employeeId = data.employeeId.toString(),
                    reasonedReasonId = data.reasonedReasonId?.toString(),
                    reasonedIntervalOpened = data.reasonedIntervalOpened,
                    reasonedIntervalStart = data.reasonedIntervalStart?.toEpochMilliseconds(),
                    reasonedIntervalEnd = data.reasonedIntervalEnd?.toEpochMilliseconds(),
                    reasonedStartTimeEventId = data.reasonedStartTimeEventId?.toString(),
                    workReasonId = data.workReasonId?.toString(),
                    workIntervalOpened = data.workIntervalOpened,
                    workIntervalStart = data.workIntervalStart?.toEpochMilliseconds(),
                    workIntervalEnd = data.workIntervalEnd?.toEpochMilliseconds(),
                    workStartTimeEventId = data.workStartTimeEventId?.toString()
                )
            } catch (e: Throwable) {
                DIUtils.logService.log(e)
            }
        }

        //Events
        fun insertAccessEvent(data: AccessEvent) {
            // The conversions mirror mapAccessEvent: epoch milliseconds for dateTime, enum names
            // for direction and identifierType, and JSON for the reason values.
            dbQuery.insertAccessEvent(
                id = data.id.toString(),
                dateTime = data.dateTime?.toEpochMilliseconds(),
                employeeId = data.employeeId?.toString(),
                latitude = data.latitude,
                longitude = data.longitude,
                direction = data.direction?.name,
                identifierType = data.identifierType?.name,
                accessReasonValues = Json.encodeToString(data.accessReasonValues),
                needToSend = data.needToSend,
                defaultReason =  data.defaultReason
            )
        }
        //Event files
        fun insertAccessEventFile(data: AccessEventFile) {
            // The arguments are positional, so their order must follow the generated insert's
            // parameters. Here needToSendNote comes last, while the table declares it before
            // fromPhotoIdentification.
            dbQuery.insertAccessEventFile(
                data.id.toString(),
                data.eventId?.toString(),
                data.employeeId?.toString(),
                data.uri,
                data.note,
                data.deleted,
                data.needToSend,
                data.fromPhotoIdentification,
                data.needToSendNote
            )
        }


        fun syncNoteUpdated(ids : List<String>) {
            dbQuery.syncNoteUpdated(ids)
        }
        fun findAccessEventFilesForSync(): List<AccessEventFile> {
            // The id is parsed without a null check, and the flag columns are copied exactly as
            // stored.
            return dbQuery.findAllAccessEventFilesForSync().executeAsList().map {af->
                AccessEventFile().also { res ->
                    res.id = UUID(af.id)
                    res.eventId = af.eventId?.let { UUID(it) }
                    res.employeeId = af.employeeId?.let { UUID(it) }
                    res.uri = af.uri
                    res.note = af.note
                    res.deleted = af.deleted
                    res.needToSend = af.needToSend
                    res.fromPhotoIdentification = af.fromPhotoIdentification
                    res.needToSendNote = af.needToSendNote
                }
            }
        }

        fun deleteFiles(ids: List<String>){
            dbQuery.deleteFiles(ids)
        }

        fun syncAccessEvents(ids: List<String>?) {
            // A null or empty list skips the query, so the sync query only runs with at least one
            // id.
            if (!ids.isNullOrEmpty()) {
                dbQuery.syncAccessEvents(ids)
            }
        }

        fun insertNote(note: AccessEventNote) {
            // Named arguments keep this call independent of the generated parameter order. eventId
            // is the conflict key for notes.
            dbQuery.insertNote(
                eventId = note.eventId.toString(),
                id = note.id?.toString(),
                employeeId = note.employeeId?.toString(),
                createdTime = note.createdTime,
                note = note.note,
                needToSend = note.needToSend
            )
        }

        fun syncNotes(eventIds: List<UUID>) {
            // Takes UUIDs and converts them to strings for the query. Unlike syncAccessEvents, it
            // does not skip an empty list.
            dbQuery.syncNotes(eventIds.map { it.toString() })
        }

        fun updateAccessEventById(id: UUID) {
            // Reuses the batch sync query with a one-element list.
            dbQuery.syncAccessEvents(listOf(id.toString()))
        }

        fun getNeedToSendAccessEventCount(): Long {
            // executeAsOne requires the count query to return exactly one row and throws
            // otherwise.
            return dbQuery.needToSendCount().executeAsOne()
        }

        fun findAccessEventForSync(): List<AccessEvent> {
            return dbQuery.findAllAccessEventsForSync().executeAsList().map { mapAccessEvent(it) }
        }

        fun findNotesForSync(): List<AccessEventNote> {
            return dbQuery.findAllAccessNotesForSync().executeAsList().map { mapNote(it)  }
        }

        fun getAccessEventById(uuid: UUID?) = try {
            // A null uuid becomes the text "null" through toString, which normally matches no
            // stored id. executeAsOne then throws, and the catch returns null.
            mapAccessEvent(dbQuery.findAccessEventById(uuid.toString()).executeAsOne())
        } catch (e: Exception) {
            null
        }

        fun getAccessEventsByEmployeeIdAndTimeStart(uuid: UUID?,timeStart: Long): List<AccessEvent> = try {
            // timeStart is compared against the dateTime column, which is in epoch milliseconds.
            // Any failure, including one bad enum name or bad JSON in a single row, returns an
            // empty list rather than partial results.
            dbQuery.findAccessEventsByEmployeeId(uuid.toString(),timeStart).executeAsList().map {
                mapAccessEvent(it)
            }
        } catch (e: Exception) {
            emptyList()
        }


        fun getNoteByEventId(uuid: UUID?): AccessEventNote? {
            // Unlike getAccessEventById, a null uuid returns null before any query runs.
            return uuid?.let {
                try {
                    mapNote(dbQuery.findNoteByEventId(uuid.toString()).executeAsOne())
                } catch (e: Exception) {
                    null
                }
            }
        }
    }
