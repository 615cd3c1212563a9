package com.calvotor.lite.shared.network.dto

import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

/**
 * DTO object to hold the data coming from the backend about the current position assignment
 */
@Serializable
class CurrentPositionAssignment {
    /**
     * Uses kotlinx.uuid's default serializer for the UUID; stays null when the field is absent.
     */
    @Serializable(with = Serializer.Default::class)
    var positionId: UUID? = null
        private set
    var personnelNumber: String? = null
        private set
}
