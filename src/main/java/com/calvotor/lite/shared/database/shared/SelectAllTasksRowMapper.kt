/*
 * Wraps ten column values in an AccessTaskReason, in constructor order.
 */
package com.calvotor.lite.shared.database.shared

import fenratix.AccessTaskReason

@Suppress(
  "UNCHECKED_CAST",
  "RemoveExplicitTypeArguments",
)
/**
 * Its parameter types match the mapper lambda that SelectAllTasksMapper expects, so this object
 * can be passed there to turn cursor rows into AccessTaskReason values.
 */
internal object SelectAllTasksRowMapper : Function10<String, String?, String?, String?, String?,
    String?, String?, Long?, Long?, String?, AccessTaskReason> {
  public override fun invoke(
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
  ): AccessTaskReason = AccessTaskReason(
    id,
    name,
    description,
    category,
    status,
    assignedTo,
    assignedBy,
    dueDate,
    completedDate,
    comment
  )
}
