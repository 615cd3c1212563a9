/*
 * Holds optional top and bottom texts, an optional skill, a published flag and an optional id, and
 * equality compares all five fields.
 */
package com.calvotor.lite.shared.model.items

import kotlinx.uuid.UUID

data class OpenShiftAdminGroupingIndex(
    val topText: String?,
    val bottomText: String?,
    val skill: String?,
    val published: Boolean,
    val unique: UUID? = null
)
