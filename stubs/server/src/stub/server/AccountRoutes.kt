// Stand-in for the app's backend (stubs/server): the account tab's endpoints — own profile card and photo,
// the organisation's employees (list, groups, card, photo, edit), skills, controllers, digital code,
// messages (paged incoming and outgoing, send, read) and notification settings. Seeded from seed.json "account".
package stub.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.Instant
import java.util.Base64
import java.util.UUID

class AccountRoutes(private val store: Store) : StubServer.Routes {
    private class SkillOf(val employeeId: String, val skillId: String, val priority: Int, val locationId: String?)
    private class Message(val id: String, val sender: String, val recipient: String, val subject: String, val body: String,
                          val createdTime: String, var readTime: String?)

    private val seed = store.seed["account"]?.jsonObject ?: JsonObject(emptyMap())
    private fun list(key: String) = seed[key]?.jsonArray?.map { it.jsonObject } ?: emptyList()
    private val groups = list("groups")
    private val positions = list("positions")
    private val skills = list("skills")
    private val locations = list("locations")
    private val controllers = list("controllers")
    private val codes = list("digitalCodes")
    private val photos = seed["photos"]?.jsonObject?.mapValues { Base64.getDecoder().decode(it.value.jsonPrimitive.content) } ?: emptyMap()
    private val employeeSkills = list("employeeSkills").map {
        SkillOf(it.str("employeeId")!!, it.str("skillId")!!, it["priority"]!!.jsonPrimitive.int, it.str("locationId"))
    }.toMutableList()
    private val messages = list("messages").map {
        Message(it.str("id")!!, it.str("senderEmployeeId")!!, it.str("employeeId")!!, it.str("subject") ?: "",
            it.str("body") ?: "", it.str("createdTime")!!, it.str("readTime"))
    }.toMutableList()
    private val notificationSettings = HashMap<String, JsonArray>()
    private val allNotifications = JsonArray(listOf("FIREBASE_SCHEDULE_UPDATED", "FIREBASE_SCHEDULE_DELETED",
        "FIREBASE_OPEN_SHIFT_PUBLISHED", "FIREBASE_OTHER_EMPLOYEE_SHIFT_SUGGESTED", "FIREBASE_CALENDAR_EVENT_APPROVED_OR_DISMISSED",
        "FIREBASE_CANCEL_SHIFT_DISMISSED", "FIREBASE_OPEN_SHIFT_REQUEST_DISMISSED").map(::JsonPrimitive))

    override fun route(call: StubServer.Call): StubServer.Reply? {
        val path = call.path.removePrefix("/api/v1/")
        val key = "${call.method} $path"
        return synchronized(store) {
            when {
                key == "GET personal/account-info/show-data" -> StubServer.Reply(showData(store.memberOf(call)))
                key == "GET mobile/personal/employee/photo" -> photo(store.memberOf(call).id)
                key == "GET mobile/organization/employee/photo" -> photo(employee(call, call.query["employeeId"]).id)
                key == "GET mobile/organization/employees" -> StubServer.Reply(JsonArray(orgEmployees(call).map(::employeeJson)))
                key == "GET mobile/organization/employees-groups/all" -> StubServer.Reply(JsonArray(ofOrg(groups, call).map(::withoutOrg)))
                key == "GET mobile/organization/employee/skills" -> StubServer.Reply(JsonArray(ofOrg(skills, call).map {
                    buildJsonObject { put("id", it.str("id")); put("name", it.str("name")); put("deleted", false) }
                }))
                key.startsWith("GET mobile/organization/employee/info/") ->
                    StubServer.Reply(info(employee(call, path.substringAfterLast("/"))))
                key.startsWith("PATCH mobile/organization/employee/") -> {
                    update(employee(call, path.substringAfterLast("/")), Json.parseToJsonElement(call.body).jsonObject)
                    StubServer.Reply(204)
                }
                key == "GET mobile/organization/controllers" -> StubServer.Reply(JsonArray(ofOrg(controllers, call).map(::withoutOrg)))
                key == "GET digital-codes/self" -> {
                    val me = store.memberOf(call)
                    val code = codes.firstOrNull { it.str("employeeId") == me.id } ?: throw ApiError(404, "not_found", "No digital code")
                    StubServer.Reply(buildJsonObject { put("code", code.str("code")); put("type", code.str("type")) })
                }
                key == "POST mobile/personal/messages/page" -> page(call, incoming = true)
                key == "POST mobile/personal/messages/outgoing-page" -> page(call, incoming = false)
                key == "POST mobile/personal/messages" -> {
                    val me = store.memberOf(call)
                    val request = Json.parseToJsonElement(call.body).jsonObject
                    val now = Instant.now().toString()
                    request["employeeIds"]!!.jsonArray.forEach {
                        val recipient = employee(call, it.jsonPrimitive.content)
                        messages += Message(UUID.randomUUID().toString(), me.id, recipient.id, request.str("subject") ?: "",
                            request.str("body") ?: "", now, null)
                    }
                    StubServer.Reply(204)
                }
                key.startsWith("POST mobile/personal/messages/read/") -> {
                    val me = store.memberOf(call)
                    val message = messages.firstOrNull { it.id == path.substringAfterLast("/") && it.recipient == me.id }
                        ?: throw ApiError(404, "not_found", "No such message")
                    if (message.readTime == null) message.readTime = Instant.now().toString()
                    StubServer.Reply(204)
                }
                key == "GET mobile/personal/employee-notification-settings" -> StubServer.Reply(buildJsonObject {
                    put("turnedOnNotifications", notificationSettings[store.memberOf(call).id] ?: allNotifications)
                })
                key == "POST mobile/personal/employee-notification-settings" -> {
                    val turnedOn = Json.parseToJsonElement(call.body).jsonObject["turnedOnNotifications"]!!.jsonArray
                    notificationSettings[store.memberOf(call).id] = turnedOn
                    StubServer.Reply(buildJsonObject { put("turnedOnNotifications", turnedOn) })
                }
                else -> null
            }
        }
    }


    private fun orgId(call: StubServer.Call) = call.headers["X-Org-Id"]?.firstOrNull()
        ?: throw ApiError(400, "bad_request", "X-Org-Id is required")

    private fun ofOrg(items: List<JsonObject>, call: StubServer.Call) = orgId(call).let { org -> items.filter { it.str("organizationId") == org } }

    private fun withoutOrg(item: JsonObject) = JsonObject(item - "organizationId")

    private fun orgEmployees(call: StubServer.Call): List<EmployeeRecord> {
        call.account()
        val org = orgId(call)
        return store.employees.filter { it.orgId == org }
    }

    private fun employee(call: StubServer.Call, id: String?) =
        orgEmployees(call).firstOrNull { it.id == id } ?: throw ApiError(404, "not_found", "No such employee")

    private fun employeeJson(e: EmployeeRecord) = JsonObject(mapOf("id" to JsonPrimitive(e.id), "organizationId" to JsonPrimitive(e.orgId)) + e.fields)

    private fun photo(employeeId: String) = photos[employeeId]?.let { StubServer.Reply(200, type = "image/png", bytes = it) }
        ?: throw ApiError(404, "not_found", "No photo")

    private fun fullName(e: EmployeeRecord) = listOfNotNull(e.fields.str("lastName"), e.fields.str("firstName")).joinToString(" ")

    private fun group(e: EmployeeRecord) = groups.firstOrNull { it.str("id") == e.fields.str("groupId") && it.str("organizationId") == e.orgId }

    private fun position(e: EmployeeRecord) = positions.firstOrNull {
        it.str("id") == (e.fields["currentPositionAssignment"] as? JsonObject)?.str("positionId")
    }

    private fun locationIds(e: EmployeeRecord) = (e.fields["locationIds"] as? JsonArray)?.map { it.jsonPrimitive.content } ?: emptyList()

    /** Skills of the employee grouped by location: one group for each of its locations, then the common group. */
    private fun skillGroups(e: EmployeeRecord): JsonArray = JsonArray((locationIds(e) + listOf<String?>(null)).map { locationId ->
        buildJsonObject {
            put("location", locations.firstOrNull { it.str("id") == locationId }?.let(::withoutOrg) ?: JsonNull)
            put("skills", JsonArray(employeeSkills.filter { it.employeeId == e.id && it.locationId == locationId }.map { s ->
                buildJsonObject {
                    put("id", s.skillId)
                    put("name", skills.firstOrNull { it.str("id") == s.skillId }?.str("name") ?: "")
                    put("priority", s.priority)
                }
            }))
        }
    })

    private fun showData(e: EmployeeRecord) = buildJsonObject {
        put("employee", employeeJson(e))
        put("employeeGroup", group(e)?.let(::withoutOrg) ?: JsonNull)
        put("position", position(e)?.let(::withoutOrg) ?: JsonNull)
        put("skills", skillGroups(e))
    }

    private fun info(e: EmployeeRecord) = buildJsonObject {
        put("id", e.id)
        listOf("firstName", "lastName", "middleName", "phone", "email", "dateOfBirth").forEach { put(it, e.fields[it] ?: JsonNull) }
        put("groupName", group(e)?.str("name"))
        put("positionName", position(e)?.str("name"))
        put("skills", skillGroups(e))
        put("locations", JsonArray(locationIds(e).mapNotNull { id -> locations.firstOrNull { it.str("id") == id }?.str("name") }.map(::JsonPrimitive)))
    }

    /** PATCH: the names, phone and birthday replace the stored ones; the skills list replaces the employee's skills. */
    private fun update(e: EmployeeRecord, request: JsonObject) {
        val changed = listOf("firstName", "lastName", "middleName", "phone", "dateOfBirth").associateWith { request[it] ?: JsonNull }
        e.fields = JsonObject(e.fields + changed)
        employeeSkills.removeAll { it.employeeId == e.id }
        request["skills"]?.jsonArray?.map { it.jsonObject }?.forEach {
            employeeSkills += SkillOf(e.id, it.str("skillId")!!, it["priority"]!!.jsonPrimitive.int, it.str("locationId"))
        }
    }

    private fun page(call: StubServer.Call, incoming: Boolean): StubServer.Reply {
        val me = store.memberOf(call)
        val request = Json.parseToJsonElement(call.body.ifBlank { "{}" }).jsonObject
        val skip = request["skip"]?.jsonPrimitive?.int ?: 0
        val take = request["take"]?.jsonPrimitive?.int ?: 0
        val mine = messages.filter { if (incoming) it.recipient == me.id else it.sender == me.id }.sortedByDescending { it.createdTime }
        return StubServer.Reply(buildJsonObject {
            put("totalCount", mine.size)
            put("data", JsonArray(mine.drop(skip).take(take).map { m ->
                buildJsonObject {
                    put("id", m.id)
                    put("createdTime", m.createdTime)
                    put("subject", m.subject)
                    put("body", m.body)
                    put("employeeId", m.recipient)
                    put("readTime", m.readTime)
                    put("sender", store.employees.firstOrNull { it.id == m.sender }?.let(::fullName))
                    put("isIncoming", incoming)
                }
            }))
        })
    }
}
