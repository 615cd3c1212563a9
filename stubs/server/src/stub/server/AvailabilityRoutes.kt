// Stand-in for the app's backend (stubs/server): employees' availability (preferred and unavailable times),
// personal and organisation-wide.
package stub.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.time.Instant
import java.util.UUID

class AvailabilityRoutes(private val store: Store) : StubServer.Routes {
    /** Availability events by id; each keeps the TimeAvailabilityEvent fields and its organisation. */
    private val events = LinkedHashMap<String, Pair<String, JsonObject>>()

    init {
        store.seed["timeAvailability"]?.jsonArray?.map { it.jsonObject }?.forEach { e ->
            val orgId = store.employees.first { it.id == e.str("employeeId") }.orgId
            events[e.str("id")!!] = orgId to JsonObject(e - "organizationId")
        }
    }

    override fun route(call: StubServer.Call): StubServer.Reply? {
        val m = Regex("/api/v1/mobile/(personal|organization)/employee-time-availability/(events/all|event)(?:/([^/]+))?")
            .matchEntire(call.path)
        return when {
            m != null -> availability(call, m.groupValues[1] == "personal", m.groupValues[2], m.groupValues[3])
            else -> null
        }
    }

    @Synchronized
    private fun availability(call: StubServer.Call, personal: Boolean, what: String, id: String): StubServer.Reply {
        val me = store.memberOf(call)
        // The personal API sees the caller's own events only; the organisation's sees all of its employees'.
        fun visible(e: JsonObject) = if (personal) e.str("employeeId") == me.id else true
        val ofOrg = events.filterValues { it.first == me.orgId }
        return when ("${call.method} $what") {
            "POST events/all" -> {
                val range = Json.parseToJsonElement(call.body).jsonObject
                val start = Instant.parse(range.str("start")!!)
                val end = Instant.parse(range.str("end")!!)
                StubServer.Reply(JsonArray(ofOrg.values.map { it.second }.filter {
                    visible(it) && Instant.parse(it.str("start")!!).isBefore(end) && Instant.parse(it.str("end")!!).isAfter(start)
                }.sortedBy { it.str("start") }))
            }
            "POST event", "PUT event" -> {
                val input = Json.parseToJsonElement(call.body).jsonObject
                val eventId = if (call.method == "PUT") id else UUID.randomUUID().toString()
                if (call.method == "PUT" && ofOrg[eventId]?.second?.let(::visible) != true) {
                    throw ApiError(404, "not_found", "No availability $eventId")
                }
                val employeeId = if (personal) me.id else input.str("employeeId")
                    ?: ofOrg[eventId]?.second?.str("employeeId")
                    ?: throw ApiError(400, "bad_request", "employeeId is required")
                if (store.employees.none { it.id == employeeId && it.orgId == me.orgId }) {
                    throw ApiError(400, "bad_request", "No employee $employeeId in this organization")
                }
                val start = input.str("start")?.let(Instant::parse) ?: throw ApiError(400, "bad_request", "start is required")
                val end = input.str("end")?.let(Instant::parse) ?: throw ApiError(400, "bad_request", "end is required")
                if (end.isBefore(start)) throw ApiError(400, "bad_request", "Availability ends before it starts")
                // One employee's availabilities may not overlap each other.
                val overlapping = ofOrg.filter { (otherId, other) ->
                    otherId != eventId && other.second.str("employeeId") == employeeId &&
                        Instant.parse(other.second.str("start")!!).isBefore(end) && Instant.parse(other.second.str("end")!!).isAfter(start)
                }
                if (overlapping.isNotEmpty()) throw ApiError(400, "bad_request", "Availability intersects another availability")
                events[eventId] = me.orgId to JsonObject(mapOf(
                    "id" to JsonPrimitive(eventId),
                    "employeeId" to JsonPrimitive(employeeId),
                    "type" to (input["type"] ?: JsonPrimitive("PREFER_TO_WORK")),
                    "start" to JsonPrimitive(start.toString()),
                    "end" to JsonPrimitive(end.toString()),
                    "description" to (input["description"] ?: JsonNull),
                    "allDay" to (input["allDay"] ?: JsonPrimitive(false)),
                ))
                StubServer.Reply(200, "")
            }
            "DELETE event" -> {
                if (ofOrg[id]?.second?.let(::visible) != true) throw ApiError(404, "not_found", "No availability $id")
                events.remove(id)
                StubServer.Reply(204)
            }
            else -> throw ApiError(405, "method_not_allowed", "${call.method} $what")
        }
    }

}
