/*
 * Wraps the administration overview endpoints, each one HTTP call made through the dataRequestFlow
 * or dataRequestForListFlow helpers inherited from Api and exposed as a Flow of the decoded
 * result. Five calls POST a request body to a mobile/organization path; the free-employees call is
 * a GET that carries its date in the query string and yields a list.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.administration.AdministrationOverview
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.dto.EarlyLeaveRequest
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.administration.AbsentFoulsResponse
import com.calvotor.lite.shared.network.dto.administration.EmployeeAtWorkResponse
import com.calvotor.lite.shared.network.dto.administration.LateComeFoulsResponse
import com.calvotor.lite.shared.network.dto.administration.SummaryRequest

import io.ktor.http.HttpMethod

import kotlinx.coroutines.flow.Flow

class OverviewAdministrativeApi : Api() {

    fun getSummary(request: SummaryRequest): Flow<AdministrationOverview> =
        dataRequestFlow(
            "mobile/organization/summary",
            HttpMethod.Post,
            request
        )

    fun getEmployeesAtWork(request: SummaryRequest): Flow<EmployeeAtWorkResponse> =
        dataRequestFlow(
            "mobile/organization/summary-at-work",
            HttpMethod.Post,
            request
        )

    /**
     * The date is placed into the URL as given, with no encoding, so it must already be in the
     * form the server expects.
     */
    fun getNoShiftsEmployees(date: String): Flow<List<Employee>> =
        dataRequestForListFlow(
            "mobile/organization/free-employees?date=$date",
            HttpMethod.Get
        )

    fun getFoulsAbsent(request: SummaryRequest): Flow<AbsentFoulsResponse> =
        dataRequestFlow(
            "mobile/organization/fouls/absent",
            HttpMethod.Post,
            request
        )

    fun getFoulsLateCome(request: SummaryRequest): Flow<LateComeFoulsResponse> =
        dataRequestFlow(
            "mobile/organization/fouls/late-come",
            HttpMethod.Post,
            request
        )

    /**
     * Takes an EarlyLeaveRequest instead of a SummaryRequest, yet decodes into the same
     * LateComeFoulsResponse type as the late-come call.
     */
    fun getFoulsEarlyLeave(request: EarlyLeaveRequest): Flow<LateComeFoulsResponse> =
        dataRequestFlow(
            "mobile/organization/fouls/early-leave",
            HttpMethod.Post,
            request
        )

}
