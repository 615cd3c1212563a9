/*
 * Immutable JSON record of one attached paper file; every field is optional and defaults to null.
 */
package com.calvotor.lite.shared.network.dto.administration

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
class MobileEmployeePaperAttachment(
    val path: String? = null,
    val name: String? = null,
    val mimeType: String? = null,
    @Serializable(with = InstantIso8601Serializer::class)
    val lastModifiedTime: Instant? = null,
)
