/*
 * Fetches an employee's photo as raw bytes through a GET request to the mobile organization
 * endpoint, passing the employee id as a query parameter.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.network.api.Api
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.uuid.UUID

class EmployeePhotoAdministrativeApi: Api() {

    fun getEmployeesPhoto(
        id: UUID,
    ): Flow<ByteArray> {
        return dataRequestFlowWithByteResponse(
            "mobile/organization/employee/photo?employeeId=$id",
            HttpMethod.Get
        )
    }

}
