/*
 * Binds each id, in collection order, to successive statement placeholders.
 */
package com.calvotor.lite.shared.database.shared

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class SyncAccessEventsBinder(
  private val ids: Collection<String>,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(execute: SqlPreparedStatement) {
    // Placeholders are 1-based, so the first id goes to index 1.
    ids.forEachIndexed { index, id ->
      execute.bindString(index + 1, id)
    }
  }
}
