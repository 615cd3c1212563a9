/*
 * Serializable access reason record whose fields are all mutable, nullable and null by default.
 */
package com.calvotor.lite.shared.model.accessPassReason

import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class AccessReasonValue(
    @Serializable(Serializer.Default::class)
    var reasonId: UUID? = null,
    var direction: AccessReasonDirection? = null,
    var description: String? = null,
    var orderNumber: Int? = null,
)
