/*
 * Pairs an organization UUID with its permissions string for serialization.
 */
package com.calvotor.lite.shared.model.token

import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

/**
 * ParsedToken decodes permissions as Base64 into per-organization PermissionAccess sets.
 */
@Serializable
data class OrgPermissions(
    @Serializable(Serializer.Default::class)
    val orgId: UUID,
    val permissions: String,
)
