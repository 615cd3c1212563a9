/*
 * Assembles a Project from ten already-read column values, passing each to the constructor
 * positionally in the order received.
 */
package com.calvotor.lite.shared.database.shared

import fenratix.Project

@Suppress(
  "UNCHECKED_CAST",
  "RemoveExplicitTypeArguments",
)
internal object SelectAllProjectsMapper : Function10<String, String?, String?, Long?, Long?, Double?,
    String?, String?, String?, String?, Project> {
  /**
   * Only id is non-null; swapped String? arguments would still compile, so the order must match
   * Project's constructor.
   */
  public override fun invoke(
    id: String,
    name: String?,
    description: String?,
    updatedAt: Long?,
    createdAt: Long?,
    latitude: Double?,
    code: String?,
    state: String?,
    type: String?,
    memo: String?,
  ): Project = Project(
    id,
    name,
    description,
    updatedAt,
    createdAt,
    latitude,
    code,
    state,
    type,
    memo
  )
}
