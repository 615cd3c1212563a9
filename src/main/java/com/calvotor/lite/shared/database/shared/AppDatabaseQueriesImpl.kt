/*
 * Maps SQL statements on the access event, file, note, reason, project, task and interval tables
 * onto typed Kotlin calls run through a SqlDriver. Read methods come in pairs. A generic one
 * builds a Query whose cursor lambda reads columns by position into a caller's mapper, and a plain
 * one supplies a mapper that builds the row's data class. Each read query registers in a listener
 * list field. Each write runs driver.execute with numbered bindings and then calls notifyQueries
 * on the lists whose results it can change, so live queries re-run. Booleans are written as 1 or 0
 * integers and read back by comparing with 1.
 */
package com.calvotor.lite.shared.database.shared

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

import fenratix.AccessEvent
import fenratix.AccessEventFile
import fenratix.AccessEventNote
import fenratix.AccessPassReason
import fenratix.AccessTaskReason
import fenratix.AppDatabaseQueries
import fenratix.EmployeeLastIntervalsData
import fenratix.Project

/**
 * Transactions and notifyQueries come from TransacterImpl. The driver runs every statement, and
 * database is used only to reach the listener lists when notifying after a write.
 */
internal class AppDatabaseQueriesImpl(
  private val database: AppDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), AppDatabaseQueries {
  /**
   * Each Query built for getEmployeeLastIntervalsDataById registers here, and a write passes this
   * list to notifyQueries so those queries learn their data changed. The copy-on-write list lets
   * listeners be added or removed while a notification walks it. Notified here only by
   * insertEmployeeLastIntervalsData.
   */
  internal val getEmployeeLastIntervalsDataById: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified here by insertAccessEvent and syncAccessEvents.
   */
  internal val findAllAccessEventsForSync: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified here by insertAccessEvent and syncAccessEvents.
   */
  internal val findAccessEventById: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified here by insertAccessEvent and syncAccessEvents.
   */
  internal val findAccessEventsByEmployeeId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified here by insertAccessEvent and syncAccessEvents.
   */
  internal val needToSendCount: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified here by insertAccessEventFile, syncNoteUpdated and deleteFiles.
   */
  internal val findAllAccessEventFilesForSync: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified here by insertNote and syncNotes.
   */
  internal val findNoteByEventId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified here by insertNote and syncNotes.
   */
  internal val findAllAccessNotesForSync: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified here by insertAccessPassReason and deleteAllAccessPassReasons.
   */
  internal val selectAllAccessPassReasons: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified here by insertProject and deleteAllProjects.
   */
  internal val selectAllProjects: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified here by insertTask and deleteAllTasks.
   */
  internal val selectAllTasks: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Execution and the employeeId binding are left to GetEmployeeLastIntervalsDataByIdQuery, and
   * this lambda only turns each cursor row into T by position. Column 0 is forced non-null with
   * !!, so a NULL there throws. Columns 2 and 7 become true only when they equal 1: a stored 0 or
   * any other number reads as false, and NULL stays null.
   */
  override fun <T : Any> getEmployeeLastIntervalsDataById(employeeId: String, mapper:
      (
    employeeId: String,
    reasonedReasonId: String?,
    reasonedIntervalOpened: Boolean?,
    reasonedIntervalStart: Long?,
    reasonedIntervalEnd: Long?,
    reasonedStartTimeEventId: String?,
    workReasonId: String?,
    workIntervalOpened: Boolean?,
    workIntervalStart: Long?,
    workIntervalEnd: Long?,
    workStartTimeEventId: String?,
  ) -> T): Query<T> = GetEmployeeLastIntervalsDataByIdQuery(employeeId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getLong(2)?.let { it == 1L },
      cursor.getLong(3),
      cursor.getLong(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)?.let { it == 1L },
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getString(10)
    )
  }

  /**
   * Maps each row straight into EmployeeLastIntervalsData in column order. Callers wanting another
   * shape pass their own mapper to the generic overload.
   */
  override fun getEmployeeLastIntervalsDataById(employeeId: String):
      Query<EmployeeLastIntervalsData> = getEmployeeLastIntervalsDataById(employeeId) {
      employeeId, reasonedReasonId, reasonedIntervalOpened, reasonedIntervalStart,
      reasonedIntervalEnd, reasonedStartTimeEventId, workReasonId, workIntervalOpened,
      workIntervalStart, workIntervalEnd, workStartTimeEventId ->
    EmployeeLastIntervalsData(
      employeeId,
      reasonedReasonId,
      reasonedIntervalOpened,
      reasonedIntervalStart,
      reasonedIntervalEnd,
      reasonedStartTimeEventId,
      workReasonId,
      workIntervalOpened,
      workIntervalStart,
      workIntervalEnd,
      workStartTimeEventId
    )
  }

  /**
   * This query has no parameters, so it is built directly from Query with fixed SQL instead of a
   * private Query subclass. SELECT * ties the indexes below to AccessEvent's column order, so
   * adding or reordering a table column shifts them. Rows appear only while needToSend is 1, so
   * events cleared by syncAccessEvents drop out of later results.
   */
  override fun <T : Any> findAllAccessEventsForSync(mapper: (
    id: String,
    dateTime: Long?,
    employeeId: String?,
    latitude: Double?,
    longitude: Double?,
    direction: String?,
    identifierType: String?,
    accessReasonValues: String?,
    needToSend: Boolean?,
    defaultReason: Boolean?,
  ) -> T): Query<T> = Query(1362314327, findAllAccessEventsForSync, driver, "AppDatabase.sq",
      "findAllAccessEventsForSync", """
  |SELECT * FROM AccessEvent
  |WHERE needToSend = 1
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1),
      cursor.getString(2),
      cursor.getDouble(3),
      cursor.getDouble(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8)?.let { it == 1L },
      cursor.getLong(9)?.let { it == 1L }
    )
  }

  /**
   * Returns the events whose needToSend flag is still 1, as AccessEvent objects.
   */
  override fun findAllAccessEventsForSync(): Query<AccessEvent> = findAllAccessEventsForSync {
      id, dateTime, employeeId, latitude, longitude, direction, identifierType, accessReasonValues,
      needToSend, defaultReason ->
    AccessEvent(
      id,
      dateTime,
      employeeId,
      latitude,
      longitude,
      direction,
      identifierType,
      accessReasonValues,
      needToSend,
      defaultReason
    )
  }

  /**
   * Uses the same row mapping as findAllAccessEventsForSync, but FindAccessEventByIdQuery supplies
   * the id lookup and binds id on each execution. The AccessEvent mapping is repeated in three
   * readers, so a column change must be made in each of them.
   */
  override fun <T : Any> findAccessEventById(id: String, mapper: (
    id: String,
    dateTime: Long?,
    employeeId: String?,
    latitude: Double?,
    longitude: Double?,
    direction: String?,
    identifierType: String?,
    accessReasonValues: String?,
    needToSend: Boolean?,
    defaultReason: Boolean?,
  ) -> T): Query<T> = FindAccessEventByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1),
      cursor.getString(2),
      cursor.getDouble(3),
      cursor.getDouble(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8)?.let { it == 1L },
      cursor.getLong(9)?.let { it == 1L }
    )
  }

  override fun findAccessEventById(id: String): Query<AccessEvent> =
      findAccessEventById(id) { id, dateTime, employeeId, latitude, longitude, direction,
      identifierType, accessReasonValues, needToSend, defaultReason ->
    AccessEvent(
      id,
      dateTime,
      employeeId,
      latitude,
      longitude,
      direction,
      identifierType,
      accessReasonValues,
      needToSend,
      defaultReason
    )
  }

  /**
   * employeeId may be null. In that case FindAccessEventsByEmployeeIdQuery switches the comparison
   * to IS so that the null actually matches rows.
   */
  override fun <T : Any> findAccessEventsByEmployeeId(
    employeeId: String?,
    dateTime: Long?,
    mapper: (
      id: String,
      dateTime: Long?,
      employeeId: String?,
      latitude: Double?,
      longitude: Double?,
      direction: String?,
      identifierType: String?,
      accessReasonValues: String?,
      needToSend: Boolean?,
      defaultReason: Boolean?,
    ) -> T
  ): Query<T> = FindAccessEventsByEmployeeIdQuery(employeeId, dateTime) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1),
      cursor.getString(2),
      cursor.getDouble(3),
      cursor.getDouble(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8)?.let { it == 1L },
      cursor.getLong(9)?.let { it == 1L }
    )
  }

  override fun findAccessEventsByEmployeeId(employeeId: String?, dateTime: Long?):
      Query<AccessEvent> = findAccessEventsByEmployeeId(employeeId, dateTime) { id, dateTime,
      employeeId, latitude, longitude, direction, identifierType, accessReasonValues, needToSend,
      defaultReason ->
    AccessEvent(
      id,
      dateTime,
      employeeId,
      latitude,
      longitude,
      direction,
      identifierType,
      accessReasonValues,
      needToSend,
      defaultReason
    )
  }

  /**
   * COUNT(*) always yields exactly one non-null row, so the !! cannot fail here. With no pending
   * events the result is 0.
   */
  override fun needToSendCount(): Query<Long> =
      Query(-2029452098, needToSendCount, driver, "AppDatabase.sq", "needToSendCount", """
  |SELECT COUNT(*)
  |FROM AccessEvent
  |WHERE needToSend = 1
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * A file row is returned when either flag is 1. For example, a row with needToSend 0 and
   * needToSendNote 1 is still included. Columns 5 to 8 are flags decoded as value == 1.
   */
  override fun <T : Any> findAllAccessEventFilesForSync(mapper: (
    id: String,
    eventId: String?,
    employeeId: String?,
    uri: String?,
    note: String?,
    deleted: Boolean?,
    needToSend: Boolean?,
    fromPhotoIdentification: Boolean?,
    needToSendNote: Boolean?,
  ) -> T): Query<T> = Query(1416052467, findAllAccessEventFilesForSync, driver, "AppDatabase.sq",
      "findAllAccessEventFilesForSync", """
  |SELECT * FROM AccessEventFile
  |WHERE needToSend = 1
  |OR needToSendNote = 1
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getLong(5)?.let { it == 1L },
      cursor.getLong(6)?.let { it == 1L },
      cursor.getLong(7)?.let { it == 1L },
      cursor.getLong(8)?.let { it == 1L }
    )
  }

  override fun findAllAccessEventFilesForSync(): Query<AccessEventFile> =
      findAllAccessEventFilesForSync { id, eventId, employeeId, uri, note, deleted, needToSend,
      fromPhotoIdentification, needToSendNote ->
    AccessEventFile(
      id,
      eventId,
      employeeId,
      uri,
      note,
      deleted,
      needToSend,
      fromPhotoIdentification,
      needToSendNote
    )
  }

  /**
   * In AccessEventNote, eventId is the non-null first column (index 0) and id (index 1) may be
   * NULL. This is the reverse of the other tables.
   */
  override fun <T : Any> findNoteByEventId(eventId: String, mapper: (
    eventId: String,
    id: String?,
    employeeId: String?,
    note: String?,
    createdTime: Long?,
    needToSend: Boolean?,
  ) -> T): Query<T> = FindNoteByEventIdQuery(eventId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getLong(5)?.let { it == 1L }
    )
  }

  /**
   * Passes the columns to AccessEventNote in cursor order, starting with eventId.
   */
  override fun findNoteByEventId(eventId: String): Query<AccessEventNote> =
      findNoteByEventId(eventId) { eventId, id, employeeId, note, createdTime, needToSend ->
    AccessEventNote(
      eventId,
      id,
      employeeId,
      note,
      createdTime,
      needToSend
    )
  }

  /**
   * Returns notes with needToSend = 1. syncNotes clears that flag by eventId, which is the
   * non-null first column read here.
   */
  override fun <T : Any> findAllAccessNotesForSync(mapper: (
    eventId: String,
    id: String?,
    employeeId: String?,
    note: String?,
    createdTime: Long?,
    needToSend: Boolean?,
  ) -> T): Query<T> = Query(-793253161, findAllAccessNotesForSync, driver, "AppDatabase.sq",
      "findAllAccessNotesForSync", """
  |SELECT * FROM AccessEventNote
  |WHERE needToSend = 1
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getLong(5)?.let { it == 1L }
    )
  }

  override fun findAllAccessNotesForSync(): Query<AccessEventNote> = findAllAccessNotesForSync {
      eventId, id, employeeId, note, createdTime, needToSend ->
    AccessEventNote(
      eventId,
      id,
      employeeId,
      note,
      createdTime,
      needToSend
    )
  }

  /**
   * Reads every reason row with no filter. Columns 8 to 10 are flags decoded as value == 1. Rows
   * are added by insertAccessPassReason and removed by deleteAllAccessPassReasons, and both notify
   * this query's listeners.
   */
  override fun <T : Any> selectAllAccessPassReasons(mapper: (
    id: String,
    name: String?,
    passBeginningName: String?,
    passEndName: String?,
    color: String?,
    categoryId: String?,
    inputType: String?,
    startingDirection: String?,
    accounted: Boolean?,
    queryForNextReason: Boolean?,
    withoutEnd: Boolean?,
  ) -> T): Query<T> = Query(46612173, selectAllAccessPassReasons, driver, "AppDatabase.sq",
      "selectAllAccessPassReasons", """
  |SELECT *
  |FROM AccessPassReason
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8)?.let { it == 1L },
      cursor.getLong(9)?.let { it == 1L },
      cursor.getLong(10)?.let { it == 1L }
    )
  }

  override fun selectAllAccessPassReasons(): Query<AccessPassReason> = selectAllAccessPassReasons {
      id, name, passBeginningName, passEndName, color, categoryId, inputType,
      startingDirection, accounted, queryForNextReason, withoutEnd ->
    AccessPassReason(
      id,
      name,
      passBeginningName,
      passEndName,
      color,
      categoryId,
      inputType,
      startingDirection,
      accounted,
      queryForNextReason,
      withoutEnd
    )
  }

  /**
   * Column positions follow Project's table order. The dates at 3 and 4 are read as Long and
   * column 5 as Double.
   */
  override fun <T : Any> selectAllProjects(mapper: (
    id: String,
    name: String?,
    description: String?,
    startDate: Long?,
    endDate: Long?,
    budget: Double?,
    contourIds: String?,
    accountIds: String?,
    type: String?,
    status: String?,
  ) -> T): Query<T> = Query(-1734201945, selectAllProjects, driver, "AppDatabase.sq",
      "selectAllProjects", """
  |SELECT *
  |FROM Project
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getLong(4),
      cursor.getDouble(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9)
    )
  }

  override fun selectAllProjects(): Query<Project> = selectAllProjects { id, name, description,
      startDate, endDate, budget, contourIds, accountIds, type, status ->
    Project(
      id,
      name,
      description,
      startDate,
      endDate,
      budget,
      contourIds,
      accountIds,
      type,
      status
    )
  }

  /**
   * startDate and endDate at 7 and 8 are the only columns read as Long; every other column is read
   * as text.
   */
  override fun <T : Any> selectAllTasks(mapper: (
    id: String,
    projectId: String?,
    name: String?,
    description: String?,
    color: String?,
    categoryId: String?,
    parentId: String?,
    startDate: Long?,
    endDate: Long?,
    employeeIds: String?,
  ) -> T): Query<T> = Query(586300801, selectAllTasks, driver, "AppDatabase.sq", "selectAllTasks",
      """
  |SELECT *
  |FROM AccessTaskReason
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getString(9)
    )
  }

  override fun selectAllTasks(): Query<AccessTaskReason> = selectAllTasks { id, projectId, name,
      description, color, categoryId, parentId, startDate, endDate, employeeIds ->
    AccessTaskReason(
      id,
      projectId,
      name,
      description,
      color,
      categoryId,
      parentId,
      startDate,
      endDate,
      employeeIds
    )
  }

  override fun insertEmployeeLastIntervalsData(
    employeeId: String,
    reasonedReasonId: String?,
    reasonedIntervalOpened: Boolean?,
    reasonedIntervalStart: Long?,
    reasonedIntervalEnd: Long?,
    reasonedStartTimeEventId: String?,
    workReasonId: String?,
    workIntervalOpened: Boolean?,
    workIntervalStart: Long?,
    workIntervalEnd: Long?,
    workStartTimeEventId: String?,
  ) {
    // INSERT OR REPLACE removes any row that conflicts on a unique key before inserting. Writing
    // again for an existing key therefore overwrites that row instead of failing. The same
    // identifier is passed to notifyQueries below.
    driver.execute(-1121011357, """
        |INSERT OR REPLACE INTO EmployeeLastIntervalsData(employeeId, reasonedReasonId, reasonedIntervalOpened, reasonedIntervalStart, reasonedIntervalEnd, reasonedStartTimeEventId, workReasonId, workIntervalOpened, workIntervalStart, workIntervalEnd, workStartTimeEventId)
        |VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(),
        11) {
          bindString(1, employeeId)
          bindString(2, reasonedReasonId)
          // A nullable Boolean maps true to 1, false to 0 and null to NULL. Readers decode it with
          // == 1, so all three states survive the round trip.
          bindLong(3, reasonedIntervalOpened?.let { if (it) 1L else 0L })
          bindLong(4, reasonedIntervalStart)
          bindLong(5, reasonedIntervalEnd)
          bindString(6, reasonedStartTimeEventId)
          bindString(7, workReasonId)
          bindLong(8, workIntervalOpened?.let { if (it) 1L else 0L })
          bindLong(9, workIntervalStart)
          bindLong(10, workIntervalEnd)
          bindString(11, workStartTimeEventId)
        }
    // Only getEmployeeLastIntervalsDataById listeners are told. Without this call, a live query
    // for the employee would keep showing the old row.
    notifyQueries(-1121011357) { database.appDatabaseQueries.getEmployeeLastIntervalsDataById }
  }

  override fun insertAccessEvent(
    id: String,
    dateTime: Long?,
    employeeId: String?,
    latitude: Double?,
    longitude: Double?,
    direction: String?,
    identifierType: String?,
    accessReasonValues: String?,
    needToSend: Boolean?,
    defaultReason: Boolean?,
  ) {
    // This is a plain INSERT, so a row that violates a unique constraint makes the statement fail
    // rather than replace the old row. insertEmployeeLastIntervalsData and insertNote behave
    // differently because they use INSERT OR REPLACE.
    driver.execute(-1056874971, """
        |INSERT INTO AccessEvent(id, dateTime, employeeId, latitude, longitude, direction, identifierType, accessReasonValues, needToSend, defaultReason)
        |VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
          bindString(1, id)
          bindLong(2, dateTime)
          bindString(3, employeeId)
          // Coordinates are bound as REAL and read back with getDouble at indexes 3 and 4.
          bindDouble(4, latitude)
          bindDouble(5, longitude)
          bindString(6, direction)
          bindString(7, identifierType)
          bindString(8, accessReasonValues)
          bindLong(9, needToSend?.let { if (it) 1L else 0L })
          bindLong(10, defaultReason?.let { if (it) 1L else 0L })
        }
    // A new event can change all four AccessEvent queries: the pending count, the employee lookup,
    // the id lookup and the sync list.
    notifyQueries(-1056874971) { database.appDatabaseQueries.needToSendCount +
        database.appDatabaseQueries.findAccessEventsByEmployeeId +
        database.appDatabaseQueries.findAccessEventById +
        database.appDatabaseQueries.findAllAccessEventsForSync }
  }

  /**
   * Marks the given events as sent by setting needToSend to 0. This drops them from
   * findAllAccessEventsForSync and lowers needToSendCount.
   */
  override fun syncAccessEvents(id: Collection<String>) {
    // createArguments builds one placeholder per id inside parentheses; for example, three ids
    // give a list of three ? marks. The SQL text therefore depends on the collection size.
    val idIndexes = createArguments(count = id.size)
    // The identifier is null because the SQL text changes with id.size, so one cached statement
    // cannot serve every call. notifyQueries below still receives a fixed identifier.
    driver.execute(null, """
    |UPDATE AccessEvent
    |SET needToSend = 0
    |WHERE id IN $idIndexes
    """.trimMargin(), id.size) {
      // SQL parameters are numbered from 1, hence index + 1: the first id binds to parameter 1.
      // The lambda parameter shadows the collection named id.
      id.forEachIndexed { index, id ->
              bindString(index + 1, id)
          }
    }
    notifyQueries(-1514792496) { database.appDatabaseQueries.needToSendCount +
        database.appDatabaseQueries.findAccessEventsByEmployeeId +
        database.appDatabaseQueries.findAccessEventById +
        database.appDatabaseQueries.findAllAccessEventsForSync }
  }

  override fun insertAccessEventFile(
    id: String,
    eventId: String?,
    employeeId: String?,
    uri: String?,
    note: String?,
    deleted: Boolean?,
    needToSend: Boolean?,
    `fromPhotoIdentification`: Boolean?,
    `needToSendNote`: Boolean?,
  ) {
    // needToSend and needToSendNote are separate columns, so a file and its note can each be
    // pending on their own, and findAllAccessEventFilesForSync picks up either case.
    driver.execute(-2024985279, """
        |INSERT INTO AccessEventFile(id, eventId, employeeId, uri, note, deleted, needToSend, fromPhotoIdentification, needToSendNote)
        |VALUES(?, ?, ?, ?, ?, ?, ?,?,?)
        """.trimMargin(), 9) {
          bindString(1, id)
          bindString(2, eventId)
          bindString(3, employeeId)
          bindString(4, uri)
          bindString(5, note)
          bindLong(6, deleted?.let { if (it) 1L else 0L })
          bindLong(7, needToSend?.let { if (it) 1L else 0L })
          bindLong(8, fromPhotoIdentification?.let { if (it) 1L else 0L })
          bindLong(9, needToSendNote?.let { if (it) 1L else 0L })
        }
    // findAllAccessEventFilesForSync is the only reader of AccessEventFile here, so its list is
    // the only one notified.
    notifyQueries(-2024985279) { database.appDatabaseQueries.findAllAccessEventFilesForSync }
  }

  /**
   * Clears both needToSend and needToSendNote, so the row leaves findAllAccessEventFilesForSync.
   */
  override fun syncNoteUpdated(id: Collection<String>) {
    // Uses the same placeholder scheme as syncAccessEvents, and the variable SQL text is why the
    // execute identifier is null.
    val idIndexes = createArguments(count = id.size)
    driver.execute(null, """
    |UPDATE AccessEventFile
    |SET needToSend = 0, needToSendNote = 0
    |WHERE id IN $idIndexes
    """.trimMargin(), id.size) {
      id.forEachIndexed { index, id ->
              bindString(index + 1, id)
          }
    }
    notifyQueries(-741437482) { database.appDatabaseQueries.findAllAccessEventFilesForSync }
  }

  /**
   * Removes the rows outright instead of clearing flags, so the given ids vanish from
   * findAllAccessEventFilesForSync whatever their flags were.
   */
  override fun deleteFiles(id: Collection<String>) {
    val idIndexes = createArguments(count = id.size)
    driver.execute(null, """
    |DELETE FROM AccessEventFile
    |WHERE id IN $idIndexes
    """.trimMargin(), id.size) {
      id.forEachIndexed { index, id ->
              bindString(index + 1, id)
          }
    }
    notifyQueries(1237821588) { database.appDatabaseQueries.findAllAccessEventFilesForSync }
  }

  override fun insertNote(
    eventId: String,
    id: String?,
    employeeId: String?,
    note: String?,
    createdTime: Long?,
    needToSend: Boolean?,
  ) {
    // When the new row conflicts on a unique key, the old row is replaced. The bound needToSend
    // value then wins, even if the previous row was still pending.
    driver.execute(1458507843, """
        |INSERT OR REPLACE INTO AccessEventNote(eventId, id, employeeId, note, createdTime, needToSend)
        |VALUES(?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
          bindString(1, eventId)
          bindString(2, id)
          bindString(3, employeeId)
          bindString(4, note)
          bindLong(5, createdTime)
          bindLong(6, needToSend?.let { if (it) 1L else 0L })
        }
    // Both note readers are notified because a new or replaced note changes the per-event lookup.
    // It can also add the note to the pending list or remove it from that list.
    notifyQueries(1458507843) { database.appDatabaseQueries.findAllAccessNotesForSync +
        database.appDatabaseQueries.findNoteByEventId }
  }

  /**
   * Clears needToSend by eventId rather than by the nullable id column, matching how
   * findNoteByEventId looks notes up.
   */
  override fun syncNotes(eventId: Collection<String>) {
    val eventIdIndexes = createArguments(count = eventId.size)
    driver.execute(null, """
    |UPDATE AccessEventNote
    |SET needToSend = 0
    |WHERE eventId IN $eventIdIndexes
    """.trimMargin(), eventId.size) {
      // Binds the eventIds in iteration order, starting at parameter 1.
      eventId.forEachIndexed { index, eventId ->
              bindString(index + 1, eventId)
          }
    }
    notifyQueries(-2137792530) { database.appDatabaseQueries.findAllAccessNotesForSync +
        database.appDatabaseQueries.findNoteByEventId }
  }

  override fun insertAccessPassReason(
    id: String,
    name: String?,
    passBeginningName: String?,
    passEndName: String?,
    color: String?,
    categoryId: String?,
    `inputType`: String?,
    `startingDirection`: String?,
    `accounted`: Boolean?,
    `queryForNextReason`: Boolean?,
    `withoutEnd`: Boolean?,
  ) {
    // This is a plain INSERT, and this class offers no per-row update or delete for reasons. The
    // table only shrinks through deleteAllAccessPassReasons.
    driver.execute(912221450, """
        |INSERT INTO AccessPassReason(id, name, passBeginningName, passEndName, color, categoryId, inputType, startingDirection, accounted, queryForNextReason, withoutEnd)
        |VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 11) {
          bindString(1, id)
          bindString(2, name)
          bindString(3, passBeginningName)
          bindString(4, passEndName)
          bindString(5, color)
          bindString(6, categoryId)
          bindString(7, inputType)
          bindString(8, startingDirection)
          bindLong(9, accounted?.let { if (it) 1L else 0L })
          bindLong(10, queryForNextReason?.let { if (it) 1L else 0L })
          bindLong(11, withoutEnd?.let { if (it) 1L else 0L })
        }
    notifyQueries(912221450) { database.appDatabaseQueries.selectAllAccessPassReasons }
  }

  override fun deleteAllAccessPassReasons() {
    // There are no parameters, so the bind count is 0 and no binder lambda is passed. Every row is
    // removed.
    driver.execute(418800124, """DELETE FROM AccessPassReason""", 0)
    // Listeners of selectAllAccessPassReasons re-run and see an empty list until new rows are
    // inserted.
    notifyQueries(418800124) { database.appDatabaseQueries.selectAllAccessPassReasons }
  }

  override fun insertProject(
    id: String,
    name: String?,
    description: String?,
    startDate: Long?,
    endDate: Long?,
    contourIds: String?,
    accountIds: String?,
    type: String?,
    status: String?,
  ) {
    // Nine columns are inserted and budget is not one of them, so the row gets the table's value
    // for an omitted column. That value is NULL unless a default is declared.
    driver.execute(79543592, """
        |INSERT INTO Project(id, name, description, startDate, endDate, contourIds, accountIds, type, status)
        |VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 9) {
          bindString(1, id)
          bindString(2, name)
          bindString(3, description)
          bindLong(4, startDate)
          bindLong(5, endDate)
          bindString(6, contourIds)
          bindString(7, accountIds)
          bindString(8, type)
          bindString(9, status)
        }
    notifyQueries(79543592) { database.appDatabaseQueries.selectAllProjects }
  }

  /**
   * Empties the project table using the same pattern as deleteAllAccessPassReasons, then notifies
   * selectAllProjects.
   */
  override fun deleteAllProjects() {
    driver.execute(1106831768, """DELETE FROM Project""", 0)
    notifyQueries(1106831768) { database.appDatabaseQueries.selectAllProjects }
  }

  override fun insertTask(
    id: String,
    projectId: String?,
    name: String?,
    description: String?,
    color: String?,
    categoryId: String?,
    parentId: String?,
    startDate: Long?,
    endDate: Long?,
    employeeIds: String?,
  ) {
    // startDate and endDate are bound as integers at 8 and 9, matching the getLong reads in
    // selectAllTasks.
    driver.execute(1458673110, """
        |INSERT INTO AccessTaskReason(id, projectId, name, description, color, categoryId, parentId, startDate, endDate, employeeIds)
        |VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
          bindString(1, id)
          bindString(2, projectId)
          bindString(3, name)
          bindString(4, description)
          bindString(5, color)
          bindString(6, categoryId)
          bindString(7, parentId)
          bindLong(8, startDate)
          bindLong(9, endDate)
          bindString(10, employeeIds)
        }
    notifyQueries(1458673110) { database.appDatabaseQueries.selectAllTasks }
  }

  override fun deleteAllTasks() {
    driver.execute(1875996464, """DELETE FROM AccessTaskReason""", 0)
    notifyQueries(1875996464) { database.appDatabaseQueries.selectAllTasks }
  }

  /**
   * Re-runs its SQL every time the Query executes, including after a notification, binding the
   * employeeId captured at construction. Registering in getEmployeeLastIntervalsDataById is what
   * lets insertEmployeeLastIntervalsData reach it.
   */
  private inner class GetEmployeeLastIntervalsDataByIdQuery<out T : Any>(
    public val employeeId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getEmployeeLastIntervalsDataById, mapper) {
    /**
     * The identifier is fixed because the SQL text never changes between executions.
     */
    override fun execute(): SqlCursor = driver.executeQuery(314769224, """
    |SELECT * FROM EmployeeLastIntervalsData
    |WHERE  employeeId = ?
    """.trimMargin(), 1) {
          bindString(1, employeeId)
        }

    /**
     * Gives the query a readable label when printed: the source name and the query name.
     */
    override fun toString(): String = "AppDatabase.sq:getEmployeeLastIntervalsDataById"
  }

  /**
   * Keeps the looked-up id as a field and binds it as parameter 1 on every execution, so re-runs
   * after insertAccessEvent or syncAccessEvents query the same id.
   */
  private inner class FindAccessEventByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findAccessEventById, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(687743639, """
    |SELECT * FROM AccessEvent
    |WHERE id = ?
    """.trimMargin(), 1) {
          bindString(1, id)
        }

    override fun toString(): String = "AppDatabase.sq:findAccessEventById"
  }

  /**
   * Both parameters are nullable and kept as fields, so each re-execution after a notification
   * binds the same values.
   */
  private inner class FindAccessEventsByEmployeeIdQuery<out T : Any>(
    public val employeeId: String?,
    public val dateTime: Long?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findAccessEventsByEmployeeId, mapper) {
    /**
     * The SQL is rebuilt on each execution. A null employeeId gives WHERE employeeId IS ?, which
     * matches rows whose employeeId is NULL, while a value gives = ?. Because the text varies, the
     * identifier is null.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT * FROM AccessEvent
    |WHERE employeeId ${ if (employeeId == null) "IS" else "=" } ?
    |AND dateTime >= ?
    """.trimMargin(), 2) {
          // A null employeeId is bound as SQL NULL, which the IS branch needs in order to match.
          bindString(1, employeeId)
          // If dateTime is null, dateTime >= NULL is never true, so the query returns no rows.
          bindLong(2, dateTime)
        }

    override fun toString(): String = "AppDatabase.sq:findAccessEventsByEmployeeId"
  }

  /**
   * Looks notes up by eventId, the non-null key column. It registers in findNoteByEventId, so
   * insertNote and syncNotes refresh it.
   */
  private inner class FindNoteByEventIdQuery<out T : Any>(
    public val eventId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findNoteByEventId, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(730170107, """
    |SELECT * FROM AccessEventNote
    |WHERE eventId = ?
    """.trimMargin(), 1) {
          bindString(1, eventId)
        }

    override fun toString(): String = "AppDatabase.sq:findNoteByEventId"
  }
}
