/*
 * Sends create and update requests for location calls under the timeschedule path, and returns
 * each server reply as a Flow of LocationCall through the inherited dataRequestFlow.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.network.dto.administration.locationCall.LocationCall
import com.calvotor.lite.shared.network.dto.administration.locationCall.LocationCallRequest
import com.calvotor.lite.shared.network.dto.administration.locationCall.LocationCallUpdateRequest

import io.ktor.http.HttpMethod

import kotlinx.coroutines.flow.Flow
import kotlinx.uuid.UUID

class LocationCallApi : Api() {

    fun create(request: LocationCallRequest): Flow<LocationCall> {
        return dataRequestFlow<LocationCall>("timeschedule/location-calls", HttpMethod.Post, request)
    }

    /**
     * Patches the call by id with an update request that sets only status.
     */
    fun update(id: UUID, status: RequestStatus): Flow<LocationCall> {
        return dataRequestFlow<LocationCall>("timeschedule/location-calls/$id", HttpMethod.Patch, LocationCallUpdateRequest(status = status))
    }

    /**
     * Uses the same path and PATCH method as the status overload, but sets only locationIds in the
     * request.
     */
    fun update(id: UUID, locationIds: List<UUID>): Flow<LocationCall> {
        return dataRequestFlow<LocationCall>("timeschedule/location-calls/$id", HttpMethod.Patch, LocationCallUpdateRequest(locationIds = locationIds))
    }
}
