/*
 * Entry point to the SQLDelight database. Its companion exposes the schema and builds an instance
 * from a driver, and both go through the internal extensions in the shared package.
 */
package com.calvotor.lite.shared.database

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import com.calvotor.lite.shared.database.shared.getSchema
import com.calvotor.lite.shared.database.shared.newInstance
import fenratix.AppDatabaseQueries

@SuppressWarnings("all")
interface AppDatabase : Transacter {
  val appDatabaseQueries: AppDatabaseQueries

  companion object {
    val Schema: SqlDriver.Schema
      get() = AppDatabase::class.getSchema()

    operator fun invoke(driver: SqlDriver) = AppDatabase::class.newInstance(driver)
  }
}
