/*
 * Reads a query row by column index and passes its ten values to a caller-supplied function, which
 * decides the result type T.
 */
package com.calvotor.lite.shared.database.shared

import com.squareup.sqldelight.db.SqlCursor

internal class SelectAllTasksMapper<out T : Any>(
  private val mapper: (
    id: String,
    name: String?,
    description: String?,
    category: String?,
    status: String?,
    assignedTo: String?,
    assignedBy: String?,
    dueDate: Long?,
    completedDate: Long?,
    comment: String?,
  ) -> T,
) : Function1<SqlCursor, T> {
  /**
   * Column 0 throws if null; columns 7 and 8 are read as longs.
   */
  public override fun invoke(cursor: SqlCursor): T = mapper(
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
