/*
 * Opens the Android SQLite file AppDatabase.db in the given context, using the generated schema to
 * create the tables.
 */
package com.calvotor.lite.shared.database

import android.content.Context
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

class DatabaseDriverFactory(private val context: Context) {
  fun createDriver(): SqlDriver =
    AndroidSqliteDriver(AppDatabase.Schema, context, "AppDatabase.db")
}
