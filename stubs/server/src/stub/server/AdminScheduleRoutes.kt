// Stand-in for the app's backend (stubs/server): the admin schedule — the organisation's week (all-data) with its
// filters, publishing, adding, editing and deleting shifts, location calls for its open shifts, and adding, editing and
// deleting employees' calendar events (which may hand the employee's intersecting shifts over to open) with their files,
// which it keeps at their download paths (ScheduleRoutes' files), the organisation's labels, the
// answers to open shifts. It keeps all in the personal schedule's store (ScheduleRoutes: same organisation's shifts,
// events, types, locations, positions, skills, labels, open-shift requests, location calls), to which it adds the extra
// events of "adminSchedule". A location call's status and locations change in the requests area (RequestsRoutes).
package stub.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.Instant
import java.util.UUID

class AdminScheduleRoutes(private val store: Store, private val schedule: ScheduleRoutes) : StubServer.Routes {
    private fun list(key: String) =
        store.seed["adminSchedule"]?.jsonObject?.get(key)?.jsonArray?.map { it.jsonObject }.orEmpty()

    private val shifts = schedule.shifts
    private val types = schedule.types
    private val locations = schedule.locations
    private val positions = schedule.positions
    private val skills = schedule.skills
    private val labels = schedule.labels
    val calendarEvents = schedule.calendarEvents
    val events = schedule.events.apply { addAll(list("scheduleEvents")) }
    /** Employees' answers to open shifts (eventId, employeeId, status). */
    val requests = schedule.openShiftRequests
    /** Location calls of the organisation's open shifts (id, timeScheduleEventId, locationIds, status). */
    val calls = schedule.locationCalls

    init { synchronized(all) { all[store] = this } }

    private val base = "/api/v1/mobile/organization/schedule"
    private val calendarBase = "/api/v1/mobile/organization/time-calendar-events/"

    // One lock with the personal schedule, whose store this is.
    override fun route(call: StubServer.Call): StubServer.Reply? = synchronized(schedule) {
        val p = call.path
        when {
            p == "/api/v1/labels" && call.method == "GET" -> StubServer.Reply(buildJsonObject { put("data", JsonArray(ofOrg(labels, call).map(::wire))) })
            p == "$base/all-data" && call.method == "POST" -> StubServer.Reply(week(call))
            p == "$base/time-schedule-events/publish" && call.method == "PATCH" -> publish(call)
            p == "$base/time-schedule-events/create" && call.method == "POST" -> StubServer.Reply(save(call, null))
            p.startsWith("$base/time-schedule-events/") && call.method == "PUT" ->
                StubServer.Reply(save(call, p.substringAfterLast('/')))
            p.startsWith("$base/time-schedule-events/") && call.method == "DELETE" -> delete(call, p.substringAfterLast('/'))
            p == "$base/time-schedule-requests/by-employee-and-in-range" && call.method == "POST" -> StubServer.Reply(requestsIn(call))
            p.startsWith("$base/time-schedule-requests/") && call.method == "PUT" -> {
                schedule.answerOpenShift(p.substringAfterLast('/'), Json.parseToJsonElement(call.body).jsonObject.str("status")!!, call.account(), org(call))
                StubServer.Reply(buildJsonObject { put("sharedEmployee", false) })
            }
            p == "/api/v1/timeschedule/location-calls" && call.method == "POST" -> StubServer.Reply(createCall(call))
            p.startsWith(calendarBase) -> calendarEvent(call, p.removePrefix(calendarBase).split('/'))
            else -> null
        }
    }

    private fun org(call: StubServer.Call) = store.memberOf(call).orgId

    private fun isOrgEmployee(call: StubServer.Call, id: String?) = store.employees.any { it.id == id && it.orgId == org(call) }

    private fun ofOrg(items: List<JsonObject>, call: StubServer.Call) = org(call).let { o -> items.filter { it.str("organizationId") == o } }

    private fun ids(body: JsonObject, key: String) = (body[key] as? JsonArray)?.map { it.jsonPrimitive.content }?.toSet()

    /** The organisation's week [startDateTime, endDateTime): every event, published or not, that passes the filters. */
    private fun week(call: StubServer.Call): JsonObject {
        val body = Json.parseToJsonElement(call.body).jsonObject
        val start = Instant.parse(body.str("startDateTime")!!)
        val end = Instant.parse(body.str("endDateTime")!!)
        fun JsonObject.overlaps() = Instant.parse(str("start")).isBefore(end) && Instant.parse(str("end")).isAfter(start)
        fun JsonObject.ids(key: String) = (this[key] as? JsonArray)?.map { it.jsonPrimitive.content }.orEmpty()
        val positionIds = ids(body, "positionIds")?.takeIf { it.isNotEmpty() }
        val skillIds = ids(body, "skillIds")?.takeIf { it.isNotEmpty() }
        val labelIds = ids(body, "labelIds")?.takeIf { it.isNotEmpty() }
        val locationIds = ids(body, "locationIds")?.takeIf { it.isNotEmpty() }
        val week = ofOrg(events, call).filter { e ->
            e.overlaps() && (positionIds == null || e.str("positionId") in positionIds) &&
                (skillIds == null || e.ids("skillIds").any { it in skillIds }) &&
                (labelIds == null || e.ids("labelIds").any { it in labelIds }) &&
                (locationIds == null || e.str("locationId") in locationIds)
        }
        val employees = store.employees.filter { it.orgId == org(call) }
        val employeeIds = employees.map { it.id }.toSet()
        val weekIds = week.map { it.str("id") }.toSet()
        return buildJsonObject {
            put("calendarEvents", JsonArray(calendarEvents.filter { it.str("employeeId") in employeeIds && it.overlaps() }))
            put("calendarEventTypes", JsonArray(ofOrg(types, call).map(::wire)))
            put("timeScheduleEvents", JsonArray(week.map { e ->
                // A shift with a pending location call is on the shifts exchange.
                val c = calls.lastOrNull { it.str("timeScheduleEventId") == e.str("id") && it.str("status") == "PENDING" }
                wire(if (c == null) e else e.with("callId", c["id"]!!).with("callLocationIds", c["locationIds"]!!))
            }))
            put("employees", JsonArray(employees.map { JsonObject(mapOf("id" to JsonPrimitive(it.id)) + it.fields) }))
            put("positions", JsonArray(ofOrg(positions, call).map(::wire)))
            put("locations", JsonArray(ofOrg(locations, call).map(::wire)))
            val orgLocationIds = ofOrg(locations, call).map { it.str("id") }
            put("accountAllowedLocationIds", JsonArray(schedule.managedBy(call.account()).filter { it in orgLocationIds }.map(::JsonPrimitive)))
            put("shifts", JsonArray(ofOrg(shifts, call).map(::wire)))
            put("timeScheduleEmployeeRequests", JsonArray(requests.filter { it.str("eventId") in weekIds }))
            put("employeeSkills", JsonArray(ofOrg(skills, call).map(::wire)))
            put("labels", JsonArray(ofOrg(labels, call).map(::wire)))
        }
    }

    /** Publishes the organisation's events of the given ids. */
    private fun publish(call: StubServer.Call): StubServer.Reply {
        val ids = ids(Json.parseToJsonElement(call.body).jsonObject, "eventIds").orEmpty()
        val o = org(call)
        events.replaceAll { if (it.str("id") in ids && it.str("organizationId") == o) it.with("published", JsonPrimitive(true)) else it }
        return StubServer.Reply(204)
    }

    /** Creates (id null) or replaces the organisation's event; start must be before end, the employee one of the organisation's. */
    private fun save(call: StubServer.Call, id: String?): JsonObject {
        val body = Json.parseToJsonElement(call.body).jsonObject
        val o = org(call)
        val start = body.str("start")?.let(Instant::parse) ?: throw ApiError(422, "unprocessable", "start is required")
        val endAt = body.str("end")?.let(Instant::parse) ?: throw ApiError(422, "unprocessable", "end is required")
        if (!start.isBefore(endAt)) throw ApiError(422, "unprocessable", "Start must be before end")
        body.str("employeeId")?.let { e ->
            if (!isOrgEmployee(call, e)) throw ApiError(422, "unprocessable", "Unknown employee")
        }
        val index = id?.let { events.indexOfFirst { e -> e.str("id") == it && e.str("organizationId") == o } }
        if (index == -1) throw ApiError(404, "not_found", "Time schedule event not found")
        val event = JsonObject(body + mapOf("id" to JsonPrimitive(id ?: UUID.randomUUID().toString()), "organizationId" to JsonPrimitive(o)))
        if (index == null) events += event else events[index] = event
        return wire(event)
    }

    private fun delete(call: StubServer.Call, id: String): StubServer.Reply {
        val o = org(call)
        if (!events.removeIf { it.str("id") == id && it.str("organizationId") == o }) throw ApiError(404, "not_found", "Time schedule event not found")
        return StubServer.Reply(204)
    }

    /** The answers to the organisation's events starting in [start, end). */
    private fun requestsIn(call: StubServer.Call): JsonArray {
        val body = Json.parseToJsonElement(call.body).jsonObject
        val (from, to) = Instant.parse(body.str("start")) to Instant.parse(body.str("end"))
        val eventIds = ofOrg(events, call).filter { Instant.parse(it.str("start")).let { s -> s >= from && s < to } }.map { it.str("id") }.toSet()
        return JsonArray(requests.filter { it.str("eventId") in eventIds })
    }

    /** Puts one of the organisation's open shifts on the shifts exchange of the given locations. */
    private fun createCall(call: StubServer.Call): JsonObject {
        val body = Json.parseToJsonElement(call.body).jsonObject
        val event = ofOrg(events, call).firstOrNull { it.str("id") == body.str("timeScheduleEventId") }
            ?: throw ApiError(404, "not_found", "Time schedule event not found")
        if (event.str("employeeId") != null) throw ApiError(400, "bad_request", "Only an open shift goes on the exchange")
        if ((body["locationIds"] as? JsonArray).isNullOrEmpty()) throw ApiError(400, "bad_request", "locationIds are required")
        val created = buildJsonObject {
            put("id", UUID.randomUUID().toString()); put("timeScheduleEventId", event.str("id"))
            put("locationIds", body["locationIds"]!!); put("status", "PENDING")
        }
        calls += created
        return created
    }

    /** An employee's calendar events and their files, by the segments of the path after time-calendar-events/. */
    private fun calendarEvent(call: StubServer.Call, s: List<String>): StubServer.Reply? = when {
        s.size == 2 && s[1] == "events" && call.method == "POST" -> saveCalendarEvent(call, s[0], null)
        s.size == 3 && s[1] == "events" && call.method == "PUT" -> saveCalendarEvent(call, s[0], s[2])
        s.size == 3 && s[1] == "events" && call.method == "DELETE" -> deleteCalendarEvent(call, s[2])
        s.size == 2 && s[1] == "files" && call.method == "POST" -> attach(call, s[0])
        s.size == 4 && s[0] == "events" && s[2] == "files" && call.method == "DELETE" -> removeFile(call, s[1], s[3])
        else -> null
    }

    /** The calendar event of one of the caller organisation's employees. */
    private fun calendarEventOf(call: StubServer.Call, id: String) = calendarEvents.firstOrNull { e ->
        e.str("id") == id && isOrgEmployee(call, e.str("employeeId"))
    } ?: throw ApiError(404, "not_found", "Calendar event not found")

    /**
     * Creates (id null; multipart: the event in part "request", its files in parts "file") or edits (JSON) an
     * employee's calendar event; an edit keeps its employee, files and confirmation. With openIfIntersection the
     * employee's shifts that intersect the event become open.
     */
    private fun saveCalendarEvent(call: StubServer.Call, employeeId: String, id: String?): StubServer.Reply {
        val parts = if (id == null) Multipart.parse(call) else emptyList()
        val input = Json.parseToJsonElement(parts.firstOrNull { it.name == "request" }?.bytes?.decodeToString() ?: call.body).jsonObject
        val old = id?.let { calendarEventOf(call, it) }
        if (old == null && !isOrgEmployee(call, employeeId)) throw ApiError(422, "unprocessable", "Unknown employee")
        if (ofOrg(types, call).none { it.str("id") == input.str("typeId") }) throw ApiError(400, "bad_request", "Unknown type")
        val (start, end) = Instant.parse(input.str("start")) to Instant.parse(input.str("end"))
        if (!start.isBefore(end)) throw ApiError(400, "bad_request", "Start must be before end")
        val eventId = id ?: input.str("id") ?: UUID.randomUUID().toString()
        val employee = old?.str("employeeId") ?: employeeId
        val event = buildJsonObject {
            put("id", eventId); put("employeeId", employee); put("typeId", input.str("typeId"))
            put("start", start.toString()); put("end", end.toString()); put("description", input.str("description"))
            put("data", old?.get("data") ?: JsonArray(parts.filter { it.name == "file" }.map { storeFile(call, eventId, it) }))
            put("confirmed", old?.get("confirmed") ?: JsonPrimitive(true)); put("allDay", input["allDay"]!!)
        }
        if (old == null) calendarEvents += event else calendarEvents.change({ it === old }) { event }
        if (input["openIfIntersection"]?.jsonPrimitive?.content == "true") events.replaceAll {
            val mine = it.str("employeeId") == employee && it.str("organizationId") == org(call)
            if (mine && Instant.parse(it.str("start")).isBefore(end) && Instant.parse(it.str("end")).isAfter(start)) JsonObject(it - "employeeId") else it
        }
        return StubServer.Reply(204)
    }

    /** Deletes the calendar event and its files. */
    private fun deleteCalendarEvent(call: StubServer.Call, id: String): StubServer.Reply {
        val event = calendarEventOf(call, id)
        calendarEvents.remove(event)
        event.list("data").forEach { schedule.files.remove(schedule.calendarEventFile(org(call), id, it.str("fileId"))) }
        return StubServer.Reply(204)
    }

    /** Adds the files of parts "file" to the calendar event; answers with the event. */
    private fun attach(call: StubServer.Call, id: String): StubServer.Reply {
        val event = calendarEventOf(call, id)
        val added = Multipart.parse(call).filter { it.name == "file" }.map { storeFile(call, id, it) }
        val updated = event.with("data", JsonArray(event.list("data") + added))
        calendarEvents.change({ it === event }) { updated }
        return StubServer.Reply(updated)
    }

    private fun removeFile(call: StubServer.Call, id: String, fileId: String): StubServer.Reply {
        val event = calendarEventOf(call, id)
        calendarEvents.change({ it === event }) { it.with("data", JsonArray(it.list("data").filter { f -> f.str("fileId") != fileId })) }
        schedule.files.remove(schedule.calendarEventFile(org(call), id, fileId))
        return StubServer.Reply(204)
    }

    /** Keeps the bytes of a calendar event's file at its download path; its data as the app reads it. */
    private fun storeFile(call: StubServer.Call, eventId: String, part: Part): JsonObject {
        val fileId = UUID.randomUUID().toString()
        schedule.files[schedule.calendarEventFile(org(call), eventId, fileId)] = part.bytes
        return buildJsonObject { put("fileId", fileId); put("name", part.fileName); put("mimeType", part.contentType) }
    }

    companion object {
        private val all = java.util.WeakHashMap<Store, AdminScheduleRoutes>()
        /** The admin schedule of a running stand-in (tests look at what it stored). */
        fun of(store: Store): AdminScheduleRoutes = synchronized(all) { all[store]!! }
    }

    /** The record as the app's DTOs have it: without the store's own keys. */
    private fun wire(o: JsonObject) = JsonObject(o.filterKeys { it != "organizationId" })
}
