/*
 * Declares every read, insert, mark and delete operation on the local tables for access events,
 * notes, files, pass reasons, tasks, projects and per-employee interval data. Each select comes in
 * two forms: one takes a mapper that gets the raw columns in table order, and the other returns
 * the matching row class. The reads return Query objects, which run only when executeAsList or
 * executeAsOne is called. The ForSync reads take no arguments, and the sync and delete methods
 * take collections of ids, so ids gathered from the reads can be passed straight back.
 */
package fenratix

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Extending Transacter lets callers wrap several of these calls in transaction, so a failed insert
 * after a deleteAll also undoes the delete.
 */
interface AppDatabaseQueries : Transacter {
    /**
     * Takes a whole collection of ids, so a batch of files is removed in one call rather than one
     * call per file.
     */
    fun deleteFiles(id: Collection<String>)

    /**
     * Mapper arguments use snake_case column names and follow table order; changing the mapper's
     * shape means changing every lambda passed here.
     */
    fun <T : Any> findAccessEventsByEmployeeId(employeeId: String?, dateTime: Long?, mapper: (id: String, date_time: Long?, employee_id: String?, latitude: Double?, longitude: Double?, direction: String?, identifier_type: String?, access_reason_values: String?, need_to_send: Boolean?, default_reason: Boolean?) -> T): Query<T>

    /**
     * Both arguments are nullable and are passed through to the query as they are.
     */
    fun findAccessEventsByEmployeeId(employeeId: String?, dateTime: Long?): Query<AccessEvent>

    fun <T : Any> findAccessEventById(id: String, mapper: (id: String, date_time: Long?, employee_id: String?, latitude: Double?, longitude: Double?, direction: String?, identifier_type: String?, access_reason_values: String?, need_to_send: Boolean?, default_reason: Boolean?) -> T): Query<T>

    fun findAccessEventById(id: String): Query<AccessEvent>

    fun <T : Any> findNoteByEventId(eventId: String, mapper: (id: String, employee_id: String?, event_id: String?, content: String?, date: Long?, need_to_send: Boolean?) -> T): Query<T>

    fun findNoteByEventId(eventId: String): Query<AccessEventNote>

    /**
     * One row per employee holds two intervals side by side, reasoned and worked, each with its
     * reason id, open flag, start, end and start event id.
     */
    fun <T : Any> getEmployeeLastIntervalsDataById(employeeId: String, mapper: (employee_id: String, reasoned_reason_id: String?, reasoned_interval_opened: Boolean?, reasoned_interval_start: Long?, reasoned_interval_end: Long?, reasoned_start_time_event_id: String?, worked_reason_id: String?, worked_interval_opened: Boolean?, worked_interval_start: Long?, worked_interval_end: Long?, worked_start_time_event_id: String?) -> T): Query<T>

    fun getEmployeeLastIntervalsDataById(employeeId: String): Query<EmployeeLastIntervalsData>

    fun <T : Any> selectAllTasks(mapper: (id: String, project_id: String?, name: String?, description: String?, color: String?, category_id: String?, parent_id: String?, start_date: Long?, end_date: Long?, employee_ids: String?) -> T): Query<T>

    fun selectAllTasks(): Query<AccessTaskReason>

    fun <T : Any> selectAllAccessPassReasons(mapper: (id: String, name: String?, pass_beginning_name: String?, pass_end_name: String?, color: String?, category_id: String?, input_type: String?, starting_direction: String?, accounted: Boolean?, query_for_next_reason: Boolean?, without_end: Boolean?) -> T): Query<T>

    fun selectAllAccessPassReasons(): Query<AccessPassReason>

    fun findAllAccessNotesForSync(): Query<AccessEventNote>

    fun <T : Any> findAllAccessNotesForSync(mapper: (id: String, employee_id: String?, event_id: String?, content: String?, date: Long?, need_to_send: Boolean?) -> T): Query<T>

    fun <T : Any> findAllAccessEventsForSync(mapper: (id: String, date_time: Long?, employee_id: String?, latitude: Double?, longitude: Double?, direction: String?, identifier_type: String?, access_reason_values: String?, need_to_send: Boolean?, default_reason: Boolean?) -> T): Query<T>

    fun findAllAccessEventsForSync(): Query<AccessEvent>

    fun <T : Any> findAllAccessEventFilesForSync(mapper: (id: String, event_id: String?, employee_id: String?, uri: String?, note: String?, deleted: Boolean?, need_to_send: Boolean?, from_photo_identification: Boolean?, need_to_send_note: Boolean?) -> T): Query<T>

    fun findAllAccessEventFilesForSync(): Query<AccessEventFile>

    fun <T : Any> selectAllProjects(mapper: (id: String, name: String?, description: String?, start_date: Long?, end_date: Long?, plan_days: Double?, contour_ids: String?, account_ids: String?, type: String?, project_status: String?) -> T): Query<T>

    fun selectAllProjects(): Query<Project>

    /**
     * Yields a single Long, so it is read with executeAsOne.
     */
    fun needToSendCount(): Query<Long>

    fun syncAccessEvents(id: Collection<String>)

    fun syncNoteUpdated(id: Collection<String>)

    /**
     * Keyed by event ids, whereas syncNoteUpdated is keyed by note ids; passing note ids here
     * would match different rows.
     */
    fun syncNotes(eventId: Collection<String>)

    /**
     * The work parameters fill the worked_ columns read back by getEmployeeLastIntervalsDataById.
     */
    fun insertEmployeeLastIntervalsData(employeeId: String, reasonedReasonId: String?, reasonedIntervalOpened: Boolean?, reasonedIntervalStart: Long?, reasonedIntervalEnd: Long?, reasonedStartTimeEventId: String?, workReasonId: String?, workIntervalOpened: Boolean?, workIntervalStart: Long?, workIntervalEnd: Long?, workStartTimeEventId: String?)

    fun insertAccessEvent(id: String, dateTime: Long?, employeeId: String?, latitude: Double?, longitude: Double?, direction: String?, identifierType: String?, accessReasonValues: String?, needToSend: Boolean?, defaultReason: Boolean?)

    /**
     * eventId comes first and id second, unlike the column order in the note mappers, where id
     * leads; note and createdTime fill content and date.
     */
    fun insertNote(eventId: String, id: String?, employeeId: String?, note: String?, createdTime: Long?, needToSend: Boolean?)

    fun insertAccessPassReason(id: String, name: String?, passBeginningName: String?, passEndName: String?, color: String?, categoryId: String?, inputType: String?, startingDirection: String?, accounted: Boolean?, queryForNextReason: Boolean?, withoutEnd: Boolean?)

    fun insertTask(id: String, projectId: String?, name: String?, description: String?, color: String?, categoryId: String?, parentId: String?, startDate: Long?, endDate: Long?, employeeIds: String?)

    fun insertAccessEventFile(id: String, eventId: String?, employeeId: String?, uri: String?, note: String?, deleted: Boolean?, needToSend: Boolean?, fromPhotoIdentification: Boolean?, needToSendNote: Boolean?)

    /**
     * The arguments map to the project columns by name, with contourIds and accountIds each passed
     * as one String.
     */
    fun insertProject(id: String, name: String?, description: String?, startDate: Long?, endDate: Long?, contourIds: String?, accountIds: String?, type: String?, status: String?)

    /**
     * Clears the whole table and has no filter, so it is paired with insertTask calls for the full
     * set to reload tasks.
     */
    fun deleteAllTasks()

    fun deleteAllAccessPassReasons()

    fun deleteAllProjects()
}
