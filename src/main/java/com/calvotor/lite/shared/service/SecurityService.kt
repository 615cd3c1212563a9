/*
 * Keeps the user's OpenID Connect session: it trades an authorization code, a password or a stored
 * refresh token for tokens at the realm's token endpoint, then holds the resulting SecurityToken
 * and AccountInfo in memory and saves both as JSON through ISecurityRepository. Each successful
 * exchange first installs a bare token so the account info request can run, then rebuilds the
 * token with a ParsedToken. That ParsedToken is decoded from the access token's payload, and its
 * roles come from the selected organization's permissions. The constructor restores both values
 * from the repository, account info first. The two flows tell listeners when an organization's
 * roles change and when a refresh is rejected.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.token.ParsedToken
import com.calvotor.lite.shared.model.token.Permission
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.AccountInfoApi
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.login.AccountInfo
import com.calvotor.lite.shared.repository.ISecurityRepository
import com.calvotor.lite.shared.repository.ISettingsRepository

import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.headers
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.encodeURLQueryComponent

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.uuid.UUID

import okio.ByteString.Companion.decodeBase64

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SecurityService : KoinComponent {

    private val settingsService by inject<ISettingsRepository>()
    private val securityRepository by inject<ISecurityRepository>()
    private val accountInfoApi by inject<AccountInfoApi>()
    private val httpClient by inject<HttpClient>()
    private val json by inject<Json>()
    private val logService by inject<ILogService>()

    /**
     * Holds at most one entry, the organization last passed through orgSelected, because it is
     * replaced wholesale on every call. A role change is therefore noticed only when the same
     * organization is processed twice in a row.
     */
    private var oldRoles: Map<UUID?, Set<PermissionAccess>>? = null

    val rolesChangedFlow = MutableStateFlow(CallbackEvent<Boolean>(null))

    val logoutCallback = MutableStateFlow(CallbackEvent<Boolean>(null))

    private var accountInfo: AccountInfo? = null
    private var securityToken: SecurityToken? = null

    /**
     * Account info must be restored before the token, because encodeSecurityToken dereferences it
     * with !!. Without saved account info that throws inside the try, the saved token is dropped,
     * and loggedIn() reports false.
     */
    init {
        accountInfo = encodeAccountInfo(securityRepository.accountInfo)
        securityToken = encodeSecurityToken(securityRepository.token)
    }

    /**
     * A failed refresh is only logged, so the caller gets the expired token back. A null result
     * from refreshToken also leaves the old token in place.
     */
    suspend fun getToken(): SecurityToken? {
        securityToken?.let {
            if (it.isExpired) {
                try {
                    refreshToken()
                } catch (e: Exception) {
                    logService.log(e)
                }
            }
        }
        return securityToken
    }

    suspend fun refreshToken(): SecurityToken? {
        // Reads the refresh token from the saved JSON, not from the in-memory token, and
        // form-encodes it with "+" for spaces.
        val refreshToken =
            securityRepository.token?.let { json.decodeFromString<SecurityToken>(it) }?.rawData?.refresh_token
                ?.encodeURLQueryComponent(encodeFull = true, spaceToPlus = true)
        // Nothing is saved or there is no refresh_token: no request is made and the in-memory
        // token is left untouched.
        if (refreshToken == null) {
            return null
        }

        val body = "grant_type=refresh_token&refresh_token=$refreshToken&client_id=YOUR_CLIENT_ID"
        val response = httpClient.prepareRequest(getKeycloakUrl()) {
            method = HttpMethod.Post
            setBody(body)
            headers {
                append(HttpHeaders.ContentType, "application/x-www-form-urlencoded")
            }
        }.execute()
        // Any 2xx counts as success; for example 204 / 100 == 2, while 401 / 100 == 4.
        if (response.status.value / 100 == 2) {
            val tempData = json.decodeFromString<TokenRawData>(response.bodyAsText())
            val oldToken = securityToken
            // The account info request needs the new token; the previous one is restored afterwards
            securityToken = SecurityToken(tempData)
            val tempAccountInfo = try {
                accountInfoApi.getInfoAsync().first().also { setAccountInfo(it) }
            } catch (e: Throwable) {
                securityToken = oldToken
                throw e
            }
            securityToken = oldToken
            // The roles are computed for the organization stored in settings, and the new token
            // replaces the saved one.
            securityToken = SecurityToken(tempData, initParsedToken(tempData, tempAccountInfo))
            securityRepository.token = securityToken?.encodeToString(json)
            return securityToken
        } else {
            logService.log(response.status.value.toString())
            logService.log(response.bodyAsText())
            // A rejected refresh asks listeners to log out and then throws; getToken catches and
            // logs that exception.
            logoutCallback.value = CallbackEvent(true)
            throw ApiException(response.status.value, response.bodyAsText())
        }
    }

    /**
     * Authorization-code grant; the code is form-encoded before it goes into the body, and the
     * redirect_uri has to be the one the login request used.
     */
    suspend fun authenticate(code: String) {
        val encodedCode = code.encodeURLQueryComponent(encodeFull = true, spaceToPlus = true)
        val body =
            "grant_type=authorization_code&client_id=YOUR_CLIENT_ID&code=$encodedCode&redirect_uri=calvotor://login"
        authenticateWithBody(body)
    }

    /**
     * The password grant: the same token exchange and account info load as authenticate, with the
     * user's e-mail and password in place of a code.
     */
    suspend fun login(email: String, password: String) {
        val encodedEmail = email.encodeURLQueryComponent(encodeFull = true, spaceToPlus = true)
        val encodedPassword = password.encodeURLQueryComponent(encodeFull = true, spaceToPlus = true)
        authenticateWithBody("grant_type=password&client_id=YOUR_CLIENT_ID&username=$encodedEmail&password=$encodedPassword")
    }

    /**
     * Shared by the code and password grants. Unlike refreshToken, it caps the connect and the
     * whole request at 5000 ms each.
     */
    private suspend fun authenticateWithBody(body: String) {
        val loginResponse = httpClient.prepareRequest(getKeycloakUrl()) {
            method = HttpMethod.Post
            setBody(body)
            headers {
                append(HttpHeaders.ContentType, "application/x-www-form-urlencoded")
            }

            timeout {
                connectTimeoutMillis = 5000
                requestTimeoutMillis = 5000
            }
        }.execute()
        if (loginResponse.status.value / 100 == 2) {
            val tempData = json.decodeFromString<TokenRawData>(loginResponse.bodyAsText())

            securityToken = SecurityToken(tempData)

            val tempAccountInfo = try {
                accountInfoApi.getInfoAsync().first().also { setAccountInfo(it) }
            } catch (e: Throwable) {
                // If the account info load fails, the session is cleared so loggedIn() is false,
                // and the error reaches the caller.
                securityToken = null
                throw e
            }

            securityToken = null

            securityToken = SecurityToken(tempData, initParsedToken(tempData, tempAccountInfo))

            securityRepository.token = securityToken?.encodeToString(json)
        } else {
            logService.log(loginResponse.status.value.toString())
            logService.log(loginResponse.bodyAsText())
            throw ApiException(loginResponse.status.value, loginResponse.bodyAsText())
        }
    }

    /**
     * False when no one is logged in or the token has no parsed roles for the check.
     */
    fun checkRole(role: PermissionAccess) = securityToken?.hasRole(role) == true

    fun setAccountInfo(accountInfo: AccountInfo) {
        this.accountInfo = accountInfo
        securityRepository.accountInfo = accountInfo.encodeToString(json)
    }

    /**
     * Returns organizations whose permission blob is missing, fails to decode or decodes to no
     * permissions. Employees without an organizationId are skipped, and the result is an empty set
     * when no account info is loaded.
     */
    fun getExpiredOrgIds(): Set<UUID> {
        return accountInfo?.employees
            ?.filter {
                val permissions = try {
                    Permission.fromBase64(it.orgPermissions ?: "")
                } catch (e: Exception) {
                    emptyList<Permission>()
                }
                permissions.isEmpty()
            }
            ?.mapNotNull { it.organizationId }
            ?.toSet() ?: emptySet()
    }

    fun clearData() {
        securityRepository.token = null
        securityRepository.accountInfo = null
        securityToken = null
        accountInfo = null
        oldRoles = null
    }

    fun loggedIn() = securityToken != null

    fun orgSelected() = settingsService.orgId != null

    /**
     * True whenever the employee list is present, even if it is empty.
     */
    fun personalAccount() = accountInfo?.employees != null

    fun getEmail() = securityToken?.parsedToken?.email ?: ""

    fun getLocale() = securityToken?.parsedToken?.locale ?: "ru"

    fun getFirstName() = securityToken?.parsedToken?.firstName?.trim() ?: ""

    fun getLastName() = securityToken?.parsedToken?.lastName?.trim() ?: ""

    /**
     * Prefers the employee of the token's organization and falls back to the first employee. With
     * no org selected, only an employee whose organizationId is null matches directly.
     */
    fun getEmployee(): Employee? {
        accountInfo?.employees?.find { it.organizationId == securityToken?.parsedToken?.orgId }?.let {
            return it
        }
        return accountInfo?.employees?.firstOrNull()
    }

    fun getEmployeeId(): UUID? = getEmployee()?.id

    fun getAccountId(): String? = securityToken?.parsedToken?.sub

    fun getOrganizationId(): UUID? = securityToken?.parsedToken?.orgId

    fun getEmployeeFullName() = getEmployee()?.fullName()

    /**
     * Gives the first non-empty of first and last name, or null when both are null or empty.
     */
    fun getEmployeeName() =
        getEmployee()?.let { it.firstName?.takeIf { name -> name.isNotEmpty() } ?: it.lastName?.takeIf { name -> name.isNotEmpty() } }

    /**
     * Recomputes roles on the current parsed token in place; the saved token JSON and the settings
     * orgId are not changed here. It throws if a token exists but account info was never loaded.
     */
    fun orgSelected(orgId: UUID?) {
        securityToken?.parsedToken?.let {
            orgSelected(it, orgId?.toString(), accountInfo!!)
        }
    }

    fun getReviewer(): String? {
        val email = getEmail()
        val employeeFullName = getEmployee()?.fullName()

        return if (employeeFullName == null) {
            email
        } else {
            "$employeeFullName ($email)"
        }
    }

    /**
     * Returns silently when the token lacks a subject or refresh token. Local data is left as it
     * is; clearData does that separately.
     */
    suspend fun logout() {
        val sub = securityToken?.parsedToken?.sub ?: return
        val refreshToken = securityToken?.rawData?.refresh_token ?: return
        val body = "refresh_token=$refreshToken&client_id=YOUR_CLIENT_ID"
        val loginResponse = httpClient.prepareRequest(getKeycloakUrl("logout")) {
            method = HttpMethod.Post
            setBody(body)
            headers {
                append(HttpHeaders.ContentType, "application/x-www-form-urlencoded")
            }

            timeout {
                connectTimeoutMillis = 5000
                requestTimeoutMillis = 5000
            }
        }.execute()

        if (loginResponse.status.value / 100 != 2) {
            logService.log(loginResponse.status.value.toString())
            logService.log(loginResponse.bodyAsText())
            throw ApiException(loginResponse.status.value, loginResponse.bodyAsText())
        }
    }

    /**
     * Appends the path without doubling the slash, so a base with or without a trailing "/" gives
     * ".../realms/calvotor/protocol/openid-connect/token".
     */
    private fun getKeycloakUrl(lastPart: String = "token"): String {
        var url = settingsService.url
        url += if (url.endsWith("/")) {
            "realms/calvotor/protocol/openid-connect/$lastPart"
        } else {
            "/realms/calvotor/protocol/openid-connect/$lastPart"
        }
        return url
    }

    /**
     * Returns null when there is no access token, the payload segment is missing, or Base64 or
     * JSON decoding fails; every such failure is logged.
     */
    private fun initParsedToken(rawData: TokenRawData?, accountInfo: AccountInfo): ParsedToken? {
        val parsedToken: ParsedToken? = try {
            rawData?.access_token?.let {
                // The JWT payload is the second dot-separated segment
                val base64Decoded = it.split(".")[1]
                (base64Decoded.decodeBase64()?.toByteArray()?.decodeToString() ?: error("Invalid Base64")).run {
                    json.decodeFromString<ParsedToken>(this)
                }
            }
        } catch (e: Throwable) {
            logService.log(e)
            null
        }
        // Roles are attached only to a token that decoded successfully.
        return parsedToken?.let { orgSelected(it, settingsService.orgId, accountInfo) }
    }

    /**
     * Stores the account info, sets the organization, then maps the matching employee's permission
     * names to PermissionAccess, dropping names with no match. Any exception is swallowed and the
     * token comes back partly updated; for instance, a malformed org id string keeps the previous
     * orgId and roles.
     */
    private fun orgSelected(parsedToken: ParsedToken, orgId: String?, accountInfo: AccountInfo): ParsedToken {
        this.accountInfo = accountInfo
        try {
            parsedToken.orgId = orgId?.let { UUID(it) }
            val permissions =
                accountInfo.employees
                    ?.firstOrNull { it.organizationId == parsedToken.orgId }?.orgPermissions
                    ?.let { perms1 ->
                        Permission.fromBase64(perms1)
                            .mapNotNull { perm1 -> PermissionAccess.of(perm1.name) }
                            .toSet()
                    } ?: emptySet()

            val rolesAccessFilter = PermissionAccess.entries.toSet()

            val roleTypes = permissions
                .filter { rolesAccessFilter.contains(it) || permissions.contains(it) }
                .toSet()

            // The changed-roles event fires only when the previous entry is for this same
            // organization and the role set differs. A first selection or a switch to another
            // organization stays silent.
            parsedToken.orgId?.let { orgId ->
                oldRoles?.get(orgId)?.let { orgRoles ->
                    if (orgRoles != roleTypes) {
                        rolesChangedFlow.value = CallbackEvent(true)
                    }
                }
            }
            oldRoles = mapOf(parsedToken.orgId to roleTypes)
            parsedToken.roles = roleTypes
        } catch (_: Exception) {
        }
        return parsedToken
    }

    /**
     * Returns null for null input or for any failure while decoding or rebuilding the parsed
     * token.
     */
    private fun encodeSecurityToken(jsonString: String?): SecurityToken? {
        jsonString?.let {
            try {
                json.decodeFromString<SecurityToken>(it).apply {
                    this.parsedToken = initParsedToken(this.rawData, accountInfo!!)?.apply {
                        this.orgId = settingsService.orgId?.let { orgId -> UUID(orgId) }
                    }
                }.let { return it }
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    /**
     * Returns null for null or unparsable JSON, so a corrupt saved value is treated like an absent
     * one.
     */
    private fun encodeAccountInfo(jsonString: String?): AccountInfo? {
        jsonString?.let {
            try {
                json.decodeFromString<AccountInfo>(it).let { return it }
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }
}
