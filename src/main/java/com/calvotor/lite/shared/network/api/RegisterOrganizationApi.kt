/*
 * Wraps the sign-up endpoints: creating a demo organization, checking whether an organization
 * email or name is found, employee self sign-up and setting a password from a token. Every method
 * is a POST that hands a path, method, body and boolean flag to the inherited
 * requestResponseLessFlow and returns its Flow of VoidResponse.
 */
package com.calvotor.lite.shared.network.api

import com.calvotor.lite.shared.network.dto.login.EmailRequest
import com.calvotor.lite.shared.network.dto.login.OrganizationNameRequest
import com.calvotor.lite.shared.network.dto.login.PasswordRequest
import com.calvotor.lite.shared.network.dto.login.RegisterOrganizationRequest
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow

class RegisterOrganizationApi: Api() {
    fun registerOrganization(request: RegisterOrganizationRequest): Flow<VoidResponse> = requestResponseLessFlow(
        "site/demo-organizations",
        HttpMethod.Post,
        request,
        false
    )

    /**
     * The email and name checks differ only in path and body type, and both pass true as the last
     * argument, like resetPassword but unlike the two sign-up calls.
     */
    fun validateOrganizationEmail(request: EmailRequest): Flow<VoidResponse> = requestResponseLessFlow(
        "system/organizations/find-by-email",
        HttpMethod.Post,
        request,
        true
    )

    fun validateOrganizationName(request: OrganizationNameRequest): Flow<VoidResponse> = requestResponseLessFlow(
        "system/organizations/find-by-name",
        HttpMethod.Post,
        request,
        true
    )

    fun registerEmployee(request: EmailRequest): Flow<VoidResponse> = requestResponseLessFlow(
        "employees/self-sign-up",
        HttpMethod.Post,
        request,
        false
    )

    /**
     * Shares the self-sign-up path with registerEmployee; the token is added as a query parameter
     * and the new password goes in the body.
     */
    fun resetPassword(token: String, request: PasswordRequest): Flow<VoidResponse> = requestResponseLessFlow(
        "employees/self-sign-up?token=$token",
        HttpMethod.Post,
        request,
        true
    )
}
