/*
 * Fetches the company's contour list with a GET request to the relative path
 * mobile/organization/contours, exposed as a Flow of Contour lists built by the inherited list
 * request helper.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.dto.administration.Contour
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow

class ContoursAdministrativeApi : Api() {


    /**
     * Получение списка контуров компании.
     */
    fun getContours(): Flow<List<Contour>> = dataRequestForListFlow<Contour>(
        url = "mobile/organization/contours",
        httpMethod = HttpMethod.Get
    )


}
