/*
 * Carries reason list items and project list items together in one holder.
 */
package com.calvotor.lite.shared.model.dataholder

import com.calvotor.lite.shared.model.items.ProjectListItem
import com.calvotor.lite.shared.model.items.ReasonListItem

class SelectReasonDataHolder(
    val reasons: List<ReasonListItem>,
    val projects: List<ProjectListItem>,
)
