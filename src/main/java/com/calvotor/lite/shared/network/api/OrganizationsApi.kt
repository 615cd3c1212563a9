/*
 * Wraps the account organization endpoints as flows: one emits the list of organizations, the
 * other links a single organization by its id.
 */
package com.calvotor.lite.shared.network.api

import com.calvotor.lite.shared.network.dto.OrganizationResponse
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.uuid.UUID

class OrganizationsApi : Api() {
    fun getAll(): Flow<List<OrganizationResponse>> {
        return dataRequestForListFlow<OrganizationResponse>("account/organizations", HttpMethod.Get)
    }


    /**
     * The id is placed in the path, and the call uses GET while yielding only a bodiless
     * VoidResponse.
     */
    fun link(orgId: UUID): Flow<VoidResponse> {
        return requestResponseLessFlow("account/organizations/$orgId/link", HttpMethod.Get)
    }
}
