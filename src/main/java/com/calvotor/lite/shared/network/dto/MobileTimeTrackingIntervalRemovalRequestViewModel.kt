/*
 * Holds the interval type for a mobile time-tracking interval removal request and hands out its
 * own kotlinx serializer through JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class MobileTimeTrackingIntervalRemovalRequestViewModel(
    val type: TimeTrackingIntervalType,
) : JsonCompatible<MobileTimeTrackingIntervalRemovalRequestViewModel> {
    /**
     * Calls the plugin-generated companion serializer() each time the property is read.
     */
    override val serializer: KSerializer<MobileTimeTrackingIntervalRemovalRequestViewModel>
        get() = serializer()
}
