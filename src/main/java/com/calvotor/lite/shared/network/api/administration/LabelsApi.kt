/*
 * Exposes the labels endpoint as a Flow of LabelsResponse by passing the relative "labels" path
 * and GET to the inherited dataRequestFlow helper.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.dto.LabelsResponse
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow

/**
 * Holds no state; each getAll call invokes dataRequestFlow again.
 */
internal class LabelsApi : Api() {

    /**
     * Gets all labels
     *
     * @return - [LabelsResponse]
     */
    fun getAll(): Flow<LabelsResponse> = dataRequestFlow<LabelsResponse>(
        url = "labels",
        httpMethod = HttpMethod.Get
    )
}
