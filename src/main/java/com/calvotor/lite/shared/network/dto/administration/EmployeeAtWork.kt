/*
 * Serializable pairing of a required employee UUID with an optional contour UUID, which decodes as
 * null when the contourId field is absent.
 */
package com.calvotor.lite.shared.network.dto.administration

import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class EmployeeAtWork(

    @Serializable(with = Serializer.Default::class)
    val employeeId: UUID,

    @Serializable(with = Serializer.Default::class)
    var contourId: UUID? = null
)
