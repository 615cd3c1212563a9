/*
 * Implements AppDatabase on top of a SQLDelight driver. TransacterImpl supplies the transaction
 * handling. The single queries object receives both this instance and the driver. The nested
 * Schema creates all seven tables on a new database file and reports version 1.
 */
package com.calvotor.lite.shared.database.shared

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.calvotor.lite.shared.database.AppDatabase

@SuppressWarnings("all")
internal class AppDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), AppDatabase {
  override val appDatabaseQueries: AppDatabaseQueriesImpl = AppDatabaseQueriesImpl(this, driver)

  object Schema : SqlDriver.Schema {
    // The driver compares this number with the version stored in the file. Raising it makes
    // migrate run, and migrate here is empty, so existing files keep their old tables.
    override val version: Int
      get() = 1

    // Runs when the database is first created. trimMargin strips the leading bars, and each
    // statement runs with no identifier and no bound parameters.
    override fun create(driver: SqlDriver) {
      driver.execute(null, """
          |CREATE TABLE EmployeeLastIntervalsData (
          |    employeeId   TEXT PRIMARY KEY,
          |    reasonedReasonId   TEXT,
          |    reasonedIntervalOpened   INTEGER DEFAULT 0,
          |    reasonedIntervalStart   INTEGER,
          |    reasonedIntervalEnd   INTEGER,
          |    reasonedStartTimeEventId   TEXT,
          |    workReasonId   TEXT,
          |    workIntervalOpened   INTEGER DEFAULT 0,
          |    workIntervalStart   INTEGER,
          |    workIntervalEnd   INTEGER,
          |    workStartTimeEventId   TEXT
          |)
          """.trimMargin(), 0)
      // accessReasonValues holds JSON text. dateTime is in epoch milliseconds, and the needToSend
      // flag is stored as an INTEGER that defaults to 0.
      driver.execute(null, """
          |CREATE TABLE AccessEvent (
          |    id   TEXT PRIMARY KEY,
          |    dateTime   INTEGER,
          |    employeeId   TEXT,
          |    latitude   REAL,
          |    longitude   REAL,
          |    direction   TEXT,
          |    identifierType   TEXT,
          |    accessReasonValues TEXT,
          |    needToSend   INTEGER DEFAULT 0,
          |    defaultReason   INTEGER DEFAULT 0
          |)
          """.trimMargin(), 0)
      // eventId is an ordinary nullable column here, so one event can have any number of files.
      driver.execute(null, """
          |CREATE TABLE AccessEventFile (
          |    id   TEXT PRIMARY KEY,
          |    eventId   TEXT,
          |    employeeId   TEXT,
          |    uri   TEXT,
          |    note   TEXT,
          |    deleted   INTEGER DEFAULT 0,
          |    needToSend   INTEGER DEFAULT 0,
          |    needToSendNote   INTEGER DEFAULT 0,
          |    fromPhotoIdentification   INTEGER DEFAULT 0
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE AccessEventNote (
          |    eventId   TEXT PRIMARY KEY,
          |    id   TEXT,
          |    employeeId   TEXT,
          |    note   TEXT,
          |    createdTime   INTEGER,
          |    needToSend   INTEGER DEFAULT 0
          |)
          """.trimMargin(), 0)
      // inputType and startingDirection hold enum names that are read back with valueOf.
      driver.execute(null, """
          |CREATE TABLE AccessPassReason (
          |    id   TEXT PRIMARY KEY,
          |    name   TEXT,
          |    passBeginningName   TEXT,
          |    passEndName   TEXT,
          |    color   TEXT,
          |    categoryId   TEXT,
          |    inputType   TEXT,
          |    startingDirection   TEXT,
          |    accounted   INTEGER DEFAULT 0,
          |    queryForNextReason   INTEGER DEFAULT 0,
          |    withoutEnd   INTEGER DEFAULT 0
          |)
          """.trimMargin(), 0)
      // startDate and endDate are epoch milliseconds, and contourIds and accountIds are JSON
      // arrays, matching the conversions in Database.
      driver.execute(null, """
          |CREATE TABLE Project (
          |    id   TEXT PRIMARY KEY,
          |    name   TEXT,
          |    description   TEXT,
          |    startDate   INTEGER,
          |    endDate   INTEGER,
          |    supposedLaborCostsInHours   REAL,
          |    contourIds TEXT,
          |    accountIds TEXT,
          |    type   TEXT,
          |    status   TEXT
          |)
          """.trimMargin(), 0)
      // employeeIds holds a JSON array of UUID strings. parentId and projectId are plain text
      // columns with no foreign-key constraint.
      driver.execute(null, """
          |CREATE TABLE AccessTaskReason (
          |    id   TEXT PRIMARY KEY,
          |    projectId   TEXT,
          |    name   TEXT,
          |    description   TEXT,
          |    color   TEXT,
          |    categoryId   TEXT,
          |    parentId   TEXT,
          |    startDate   INTEGER,
          |    endDate   INTEGER,
          |    employeeIds TEXT
          |)
          """.trimMargin(), 0)
    }

    // An empty body means that moving to a higher version changes no tables.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
    }
  }
}
