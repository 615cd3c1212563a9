/*
 * Holds the same fields as the admin grouping but without the published flag, and equality
 * compares all four fields.
 */
package com.calvotor.lite.shared.model.items

import kotlinx.uuid.UUID

data class OpenShiftPersonalGroupingIndex(
    val topText: String?,
    val bottomText: String?,
    val skill: String?,
    val unique: UUID? = null
)
