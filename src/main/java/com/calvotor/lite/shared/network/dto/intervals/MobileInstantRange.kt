/*
 * Serializable time interval whose start and end default to null, so either bound may be absent.
 */
package com.calvotor.lite.shared.network.dto.intervals

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
class MobileInstantRange {
    var intervalStart : Instant? = null
    var intervalEnd : Instant? = null
}
