// Stand-in for the app's backend (stubs/server): the in-memory store, seeded from seed.json.
// It keeps accounts, organisations, employee records, invitations and login sessions, and issues the tokens.
package stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import java.util.UUID

/** A refused request: the HTTP status and the JSON body the app reads. */
class ApiError(val status: Int, val body: JsonObject) : Exception(body.toString()) {
    constructor(status: Int, error: String, description: String) :
        this(status, buildJsonObject { put("error", error); put("error_description", description) })
}

class Org(val id: String, val name: String)

class Account(
    val id: String, val email: String, var password: String, val locale: String,
    val firstName: String?, val lastName: String?, var disabled: Boolean,
)

/** One employee of an organisation; [fields] are the other Employee DTO fields, sent as they are. */
class EmployeeRecord(
    val id: String, val orgId: String, var accountId: String?, var mask: String, val roleName: String?,
    var fields: JsonObject,
)

class Invitation(val accountId: String, val orgId: String, val roleName: String?, val mask: String)

/** A string field of a JSON object; null when it is absent or null. */
fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull

class Store(val seed: JsonObject) {
    val orgs = LinkedHashMap<String, Org>()
    val accounts = LinkedHashMap<String, Account>()
    val employees = mutableListOf<EmployeeRecord>()
    val invitations = mutableListOf<Invitation>()
    @Volatile var androidVersion: String
    @Volatile var iosVersion: String
    val serverVersion: String
    val tokenLifetimeSeconds: Long

    private val jwt = Jwt()
    private val codes = HashMap<String, Pair<String, Long>>() // one-time code -> account id, expiry (ms)
    private val refreshTokens = HashMap<String, String>() // refresh token -> session id
    private val sessions = HashMap<String, String>() // live session id -> account id

    init {
        val version = seed["mobileVersion"]?.jsonObject
        androidVersion = version?.str("android") ?: "0.0.0"
        iosVersion = version?.str("ios") ?: "0.0.0"
        serverVersion = seed.str("serverVersion") ?: "stand-in"
        tokenLifetimeSeconds = seed["accessTokenLifetimeSeconds"]?.jsonPrimitive?.long ?: 600
        seed["organizations"]?.jsonArray?.map { it.jsonObject }?.forEach {
            orgs[it.str("id")!!] = Org(it.str("id")!!, it.str("name")!!)
        }
        seed["accounts"]?.jsonArray?.map { it.jsonObject }?.forEach {
            accounts[it.str("id")!!] = Account(
                it.str("id")!!, it.str("email")!!, it.str("password")!!, it.str("locale") ?: "en",
                it.str("firstName"), it.str("lastName"), it["disabled"]?.jsonPrimitive?.boolean ?: false,
            )
        }
        seed["employees"]?.jsonArray?.map { it.jsonObject }?.forEach { e ->
            val account = e.str("accountId")?.let { accounts[it] }
            val internal = setOf("id", "accountId", "organizationId", "roleName", "orgPermissions")
            val fields = JsonObject(accountFields(account) + e.filterKeys { it !in internal })
            employees += EmployeeRecord(
                e.str("id")!!, e.str("organizationId")!!, account?.id, e.str("orgPermissions") ?: "",
                e.str("roleName"), fields,
            )
        }
        seed["invitations"]?.jsonArray?.map { it.jsonObject }?.forEach {
            invitations += Invitation(it.str("accountId")!!, it.str("organizationId")!!, it.str("roleName"),
                it.str("orgPermissions") ?: "")
        }
    }

    private fun accountFields(account: Account?): Map<String, JsonElement> = buildMap {
        account?.firstName?.let { put("firstName", JsonPrimitive(it)) }
        account?.lastName?.let { put("lastName", JsonPrimitive(it)) }
        account?.email?.let { put("email", JsonPrimitive(it)) }
    }

    private fun employeesOf(account: Account) = employees.filter { it.accountId == account.id }

    // ---- login ----

    /** The account with this e-mail and password; refused like Keycloak's invalid_grant. */
    @Synchronized
    fun checkCredentials(email: String?, password: String?): Account {
        val account = accounts.values.firstOrNull { it.email.equals(email?.trim(), ignoreCase = true) }
        if (account == null || account.password != password) {
            throw ApiError(401, "invalid_grant", "Invalid user credentials")
        }
        if (account.disabled) throw ApiError(400, "invalid_grant", "User is disabled")
        return account
    }

    @Synchronized
    fun issueCode(account: Account): String {
        val code = randomToken()
        codes[code] = account.id to System.currentTimeMillis() + 300_000
        return code
    }

    /** authorization_code grant: the code is good once. */
    @Synchronized
    fun exchangeCode(code: String?): JsonObject {
        val (accountId, expiry) = code?.let { codes.remove(it) } ?: throw ApiError(400, "invalid_grant", "Code not valid")
        val account = accounts[accountId]
        if (expiry < System.currentTimeMillis() || account == null) throw ApiError(400, "invalid_grant", "Code not valid")
        return newSession(account)
    }

    @Synchronized
    fun passwordGrant(email: String?, password: String?): JsonObject = newSession(checkCredentials(email, password))

    /** refresh_token grant: a new token pair for the same session, while the session lives. */
    @Synchronized
    fun refresh(refreshToken: String?): JsonObject {
        val session = refreshToken?.let { refreshTokens[it] }
        val account = session?.let { sessions[it] }?.let { accounts[it] }
            ?: throw ApiError(400, "invalid_grant", "Token is not active")
        if (account.disabled) throw ApiError(400, "invalid_grant", "User is disabled")
        return tokens(account, session)
    }

    /** Ends the session of this refresh token: its refresh tokens and access tokens stop working. */
    @Synchronized
    fun logout(refreshToken: String) {
        refreshTokens[refreshToken]?.let(::endSession)
    }

    private fun endSession(session: String) {
        sessions.remove(session)
        refreshTokens.values.removeAll { it == session }
    }

    private fun newSession(account: Account): JsonObject {
        val session = UUID.randomUUID().toString()
        sessions[session] = account.id
        return tokens(account, session)
    }

    private fun tokens(account: Account, session: String): JsonObject {
        val now = System.currentTimeMillis() / 1000
        val refreshToken = randomToken()
        refreshTokens[refreshToken] = session
        val claims = buildJsonObject {
            put("exp", now + tokenLifetimeSeconds)
            put("iat", now)
            put("jti", UUID.randomUUID().toString())
            // The issuer is a fixed string, not this server's address; in Keycloak, iss is the
            // server's base URL followed by /realms/ and the realm name.
            put("iss", "calvotor-stand-in/realms/calvotor")
            put("typ", "Bearer")
            put("sid", session)
            put("sub", account.id)
            put("email", account.email)
            put("locale", account.locale)
            account.firstName?.let { put("given_name", it) }
            account.lastName?.let { put("family_name", it) }
            put("permissions", buildJsonArray {
                employeesOf(account).forEach { e ->
                    add(buildJsonObject { put("orgId", e.orgId); put("permissions", e.mask) })
                }
            })
        }
        // The response has no id_token, and its scope is always "openid email profile" whatever
        // was requested; Keycloak adds an id_token when the openid scope is granted and reports
        // the scopes it actually granted.
        return buildJsonObject {
            put("access_token", jwt.sign(claims))
            put("expires_in", tokenLifetimeSeconds)
            // refresh_expires_in is a fixed 1800, but refresh never checks a refresh token's age,
            // so a refresh token works until its session ends; Keycloak refuses a refresh token
            // once it has expired.
            put("refresh_expires_in", 1800)
            put("refresh_token", refreshToken)
            put("token_type", "Bearer")
            put("not-before-policy", 0)
            put("session_state", session)
            put("scope", "openid email profile")
        }
    }

    /** The account of a Bearer access token: signed here, not expired, its session alive. Else 401. */
    @Synchronized
    fun accountOf(authorization: String?): Account {
        val token = authorization?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
        val claims = token?.let { jwt.verify(it) }
        val exp = claims?.get("exp")?.jsonPrimitive?.long ?: 0
        val session = claims?.get("sid")?.jsonPrimitive?.contentOrNull
        val account = session?.let { sessions[it] }?.let { accounts[it] }
        if (account == null || exp < System.currentTimeMillis() / 1000) {
            throw ApiError(401, "invalid_token", "Token is not active")
        }
        return account
    }

    /** The caller's employee record in the organisation of the X-Org-Id header; 403 if none. */
    fun memberOf(call: StubServer.Call): EmployeeRecord {
        val account = call.account()
        val orgId = call.headers["X-Org-Id"]?.firstOrNull()
        return synchronized(this) { employees.firstOrNull { it.accountId == account.id && it.orgId == orgId } }
            ?: throw ApiError(403, "forbidden", "Not an employee of this organisation")
    }

    // ---- account and organisations ----

    @Synchronized
    fun accountInfo(account: Account): JsonObject = buildJsonObject {
        put("employees", JsonArray(employeesOf(account).map(::employeeJson)))
    }

    private fun employeeJson(e: EmployeeRecord) = JsonObject(
        mapOf("id" to JsonPrimitive(e.id), "organizationId" to JsonPrimitive(e.orgId),
            "orgPermissions" to JsonPrimitive(e.mask)) + e.fields,
    )

    /** The account's organisations (linked) and then its pending invitations (not linked). */
    @Synchronized
    fun organizations(account: Account): JsonArray = buildJsonArray {
        employeesOf(account).forEach { add(orgJson(it.orgId, it.roleName, true)) }
        invitations.filter { it.accountId == account.id }.forEach { add(orgJson(it.orgId, it.roleName, false)) }
    }

    private fun orgJson(orgId: String, roleName: String?, linked: Boolean) = buildJsonObject {
        put("id", orgId)
        put("name", orgs[orgId]?.name ?: "")
        roleName?.let { put("roleName", it) }
        put("linked", linked)
    }

    /** Accepts the invitation to [orgId]: the account gets an employee record there. */
    @Synchronized
    fun link(account: Account, orgId: String) {
        if (employeesOf(account).any { it.orgId == orgId }) return
        val invitation = invitations.firstOrNull { it.accountId == account.id && it.orgId == orgId }
            ?: throw ApiError(404, "not_found", "No invitation to this organization")
        invitations.remove(invitation)
        employees += EmployeeRecord(UUID.randomUUID().toString(), orgId, account.id, invitation.mask,
            invitation.roleName, JsonObject(accountFields(account)))
    }

    /** Deletes the account: its sessions end, its invitations go, its employee records lose their account. */
    @Synchronized
    fun deleteAccount(account: Account) {
        accounts.remove(account.id)
        sessions.filterValues { it == account.id }.keys.toList().forEach(::endSession)
        codes.values.removeAll { it.first == account.id }
        invitations.removeAll { it.accountId == account.id }
        employeesOf(account).forEach { it.accountId = null }
    }

    /** Changes the mask of the account's employee record in [orgId] (used by tests: "roles changed"). */
    @Synchronized
    fun setPermissions(email: String, orgId: String, mask: String) {
        val account = accounts.values.first { it.email.equals(email, ignoreCase = true) }
        employeesOf(account).first { it.orgId == orgId }.mask = mask
    }

    private fun randomToken() = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "")
}
