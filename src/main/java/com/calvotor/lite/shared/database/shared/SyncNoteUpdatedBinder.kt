/*
 * Fills one string placeholder per id, in iteration order.
 */
package com.calvotor.lite.shared.database.shared

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class SyncNoteUpdatedBinder(
  private val ids: Collection<String>,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(execute: SqlPreparedStatement) {
    // Placeholder positions are 1-based; an empty collection binds nothing.
    ids.forEachIndexed { index, id ->
      execute.bindString(index + 1, id)
    }
  }
}
