/*
 * Exposes the organization's employee and group endpoints as Flow-returning calls, each passing a
 * path, an HTTP method and, for updates, a body to request helpers inherited from Api.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.VoidResponse
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.EmployeeInfoResponse
import com.calvotor.lite.shared.network.dto.EmployeeRequest
import com.calvotor.lite.shared.network.dto.Group
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.uuid.UUID

class EmployeeAdministrativeApi : Api() {

    fun getEmployees(): Flow<List<Employee>> = dataRequestForListFlow<Employee>(
        "mobile/organization/employees",
        HttpMethod.Get
    )

    fun getGroups(): Flow<List<Group>> = dataRequestForListFlow<Group>(
        "mobile/organization/employees-groups/all",
        HttpMethod.Get
    )

    /**
     * The since value goes into the query string exactly as passed, so callers must supply it
     * already in the form the server expects.
     */
    fun getEmployeesBirthdays(since: String): Flow<List<Employee>> = dataRequestForListFlow<Employee>(
        "mobile/organization/employees/birthday/upcoming?since=$since",
        HttpMethod.Get
    )

    /**
     * The UUID's string form becomes the last path segment.
     */
    fun getInfo(employeeId: UUID): Flow<EmployeeInfoResponse> = dataRequestFlow<EmployeeInfoResponse>(
        "mobile/organization/employee/info/$employeeId",
        HttpMethod.Get
    )

    /**
     * Unlike the read calls, this one sends request as the PATCH body and yields VoidResponse
     * instead of decoded data; the trailing true is passed straight to the Api helper.
     */
    fun updateEmployee(id: UUID, request: EmployeeRequest): Flow<VoidResponse> = requestResponseLessFlow(
        "mobile/organization/employee/$id",
        HttpMethod.Patch,
        request,
        true
    )

}
