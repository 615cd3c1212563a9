/*
 * Binds event ids to statement placeholders in iteration order.
 */
package com.calvotor.lite.shared.database.shared

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class SyncNotesBinder(
  private val eventIds: Collection<String>,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(execute: SqlPreparedStatement) {
    // Positions start at 1, e.g. three ids fill 1, 2 and 3.
    eventIds.forEachIndexed { index, eventId ->
      execute.bindString(index + 1, eventId)
    }
  }
}
