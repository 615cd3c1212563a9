// Stand-in for the app's backend (stubs/server): registration, password reset and onboarding —
// registering an organisation or an employee, the reset and set-password links, countries,
// industries and the onboarding wizard that creates an organisation.
package stub.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import java.util.UUID
import java.util.WeakHashMap

/** A link sent by mail: sets the password of [accountId] until [expiresAt] (ms). */
class PasswordToken(val accountId: String, val expiresAt: Long)

private val passwordTokensOf = WeakHashMap<Store, MutableMap<String, PasswordToken>>()
private val onboardingsOf = WeakHashMap<Store, MutableMap<String, JsonObject>>()

/** The set-password and reset links the stand-in has "sent", by token. */
val Store.passwordTokens: MutableMap<String, PasswordToken>
    get() = synchronized(passwordTokensOf) { passwordTokensOf.getOrPut(this) { LinkedHashMap() } }

/** What the onboarding wizard posted for each organisation it created (company details, skills, locations). */
val Store.onboardings: MutableMap<String, JsonObject>
    get() = synchronized(onboardingsOf) { onboardingsOf.getOrPut(this) { LinkedHashMap() } }

class RegistrationRoutes(private val store: Store) : StubServer.Routes {
    private val settings = store.seed["registration"]?.jsonObject
    private val adminMask = settings?.get("adminPermissions")?.jsonPrimitive?.content ?: ""
    private val employeeMask = settings?.get("employeePermissions")?.jsonPrimitive?.content ?: ""
    private val tokenLifetimeMs = (settings?.get("passwordTokenLifetimeSeconds")?.jsonPrimitive?.long ?: 86_400) * 1000

    override fun route(call: StubServer.Call): StubServer.Reply? {
        val post = call.method == "POST"
        return when (call.path) {
            "/site/demo-organizations" -> if (post) registerOrganization(body(call)) else null
            "/employees/self-sign-up" -> if (post) signUpEmployee(body(call)) else null
            "/password/reset-request" -> if (post) requestReset(body(call)) else null
            "/password/check-token" -> if (call.method == "GET") { liveToken(call.query["token"]); StubServer.Reply(204) } else null
            "/password/set-new" -> if (post) setPassword(call.query["token"], body(call)) else null
            "/api/v1/countries" -> if (call.method == "GET") { call.account(); StubServer.Reply(store.seed["countries"] ?: JsonObject(emptyMap())) } else null
            "/api/v1/industries" -> if (call.method == "GET") { call.account(); StubServer.Reply(store.seed["industries"] ?: buildJsonArray { }) } else null
            "/api/v1/onboarding" -> if (post) onboarding(call.account(), body(call)) else null
            else -> null
        }
    }

    private fun body(call: StubServer.Call) = Json.parseToJsonElement(call.body).jsonObject


    private fun accountByEmail(email: String?) = store.accounts.values.firstOrNull { it.email.equals(email?.trim(), ignoreCase = true) }

    /** A new organisation with its first administrator; the set-password link goes to the e-mail. 422 if it is taken. */
    private fun registerOrganization(request: JsonObject): StubServer.Reply = synchronized(store) {
        val email = request.str("email")?.trim().orEmpty()
        if (email.isEmpty() || accountByEmail(email) != null) throw ApiError(422, "email_taken", "This e-mail is already registered")
        val org = Org(UUID.randomUUID().toString(), request.str("name").orEmpty())
        store.orgs[org.id] = org
        val account = newAccount(email, request.str("language") ?: "en", null, null)
        store.employees += EmployeeRecord(UUID.randomUUID().toString(), org.id, account.id, adminMask, "Administrator",
            JsonObject(listOfNotNull("email" to JsonPrimitive(email), request.str("phone")?.let { "phone" to JsonPrimitive(it) }).toMap()))
        sendLink(account)
        StubServer.Reply(204)
    }

    /** An employee added by e-mail and not yet signed up gets an account and a set-password link; else 404. */
    private fun signUpEmployee(request: JsonObject): StubServer.Reply = synchronized(store) {
        val email = request.str("email")?.trim().orEmpty()
        val records = store.employees.filter { it.accountId == null && it.fields.str("email").equals(email, ignoreCase = true) }
        if (email.isEmpty() || records.isEmpty() || accountByEmail(email) != null) {
            throw ApiError(404, "not_found", "No employee waits for this e-mail")
        }
        val account = newAccount(email, "en", records.first().fields.str("firstName"), records.first().fields.str("lastName"))
        records.forEach { it.accountId = account.id }
        sendLink(account)
        StubServer.Reply(204)
    }

    private fun requestReset(request: JsonObject): StubServer.Reply = synchronized(store) {
        val account = accountByEmail(request.str("email")) ?: throw ApiError(404, "not_found", "No account with this e-mail")
        sendLink(account)
        StubServer.Reply(204)
    }

    private fun setPassword(token: String?, request: JsonObject): StubServer.Reply = synchronized(store) {
        val account = liveToken(token)
        account.password = request.str("password") ?: throw ApiError(400, "invalid_request", "Missing password")
        store.passwordTokens.remove(token)
        StubServer.Reply(204)
    }

    /** The account of a link that is known and not expired; else 404. */
    private fun liveToken(token: String?): Account = synchronized(store) {
        val link = token?.let { store.passwordTokens[it] }
        link?.takeIf { it.expiresAt > System.currentTimeMillis() }?.let { store.accounts[it.accountId] }
            ?: throw ApiError(404, "token_expired", "The link is unknown or expired")
    }

    /** A new organisation named as the wizard says, the caller its administrator, with the employees it lists. */
    private fun onboarding(caller: Account, request: JsonObject): StubServer.Reply = synchronized(store) {
        val org = Org(UUID.randomUUID().toString(), request.str("name").orEmpty())
        store.orgs[org.id] = org
        val callerFields = listOfNotNull(caller.firstName?.let { "firstName" to JsonPrimitive(it) },
            caller.lastName?.let { "lastName" to JsonPrimitive(it) }, "email" to JsonPrimitive(caller.email))
        store.employees += EmployeeRecord(UUID.randomUUID().toString(), org.id, caller.id, adminMask, "Administrator",
            JsonObject(callerFields.toMap()))
        request["employees"]?.jsonArray?.forEach { employee ->
            store.employees += EmployeeRecord(UUID.randomUUID().toString(), org.id, null, employeeMask, "Employee",
                JsonObject(employee.jsonObject.filterValues { it !is JsonNull }))
        }
        store.onboardings[org.id] = JsonObject(request.filterKeys { it != "employees" })
        StubServer.Reply(204)
    }

    private fun newAccount(email: String, locale: String, firstName: String?, lastName: String?): Account {
        // No password works until the link sets one.
        val account = Account(UUID.randomUUID().toString(), email, UUID.randomUUID().toString(), locale, firstName, lastName, false)
        store.accounts[account.id] = account
        return account
    }

    private fun sendLink(account: Account) {
        val token = UUID.randomUUID().toString().replace("-", "")
        store.passwordTokens[token] = PasswordToken(account.id, System.currentTimeMillis() + tokenLifetimeMs)
        println("stand-in: password link for ${account.email}: password?token=$token")
    }
}
