// Stand-in for the app's backend (stubs/server): the personal schedule — the week's data of the caller, seen
// confirmations, open-shift and cancel requests, calendar-event types and requests with their files, file download.
// Its store is the one schedule: the admin schedule (AdminScheduleRoutes) and the requests area (RequestsRoutes) read
// and answer the same shifts, events, requests and location calls.
package stub.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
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
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId
import java.util.UUID

class ScheduleRoutes(private val store: Store) : StubServer.Routes {
    private val seed = store.seed["personalSchedule"]?.jsonObject ?: JsonObject(emptyMap())
    private fun list(key: String) = seed[key]?.jsonArray?.map { it.jsonObject }.orEmpty().toMutableList()

    private val zone = ZoneId.systemDefault()
    private val month = YearMonth.now(zone)

    // The one schedule: the admin schedule (AdminScheduleRoutes) keeps its shifts and events here too.
    val shifts = list("shifts")
    val types = list("calendarEventTypes")
    val locations = list("locations")
    val positions = list("positions")
    val skills = list("skills")
    val labels = list("labels")
    val events = list("scheduleEvents").mapTo(mutableListOf(), ::dated)
    val calendarEvents = list("calendarEvents")
    val calendarRequests = list("calendarRequests").mapTo(mutableListOf(), ::dated)
    val openShiftRequests = list("openShiftRequests").mapTo(mutableListOf(), ::timed)
    val cancelRequests = list("cancelRequests").mapTo(mutableListOf(), ::timed)
    /** Location calls of open shifts (the shifts exchange): id, timeScheduleEventId, locationIds, status. */
    val locationCalls = list("locationCalls")
    /** Locations each administrator manages, by account e-mail. */
    private val managed = seed["managedLocations"]?.jsonObject.orEmpty().mapValues { (_, v) -> v.jsonArray.map { it.jsonPrimitive.content } }
    /** Seeded and uploaded files by their download path (after file-download/). */
    val files = HashMap(seed["files"]?.jsonObject.orEmpty().mapValues { it.value.jsonPrimitive.content.encodeToByteArray() })

    private val personal = "/api/v1/mobile/personal/schedule"
    private val calendarRequestsPath = "/api/v1/mobile/personal/time-calendar-requests"

    override fun route(call: StubServer.Call): StubServer.Reply? = synchronized(this) {
        val p = call.path
        when {
            p == "$personal/get-data" && call.method == "POST" -> StubServer.Reply(weekData(call))
            p == "$personal/time-schedule-events/confirmation" && call.method == "PUT" -> confirm(call)
            p == "$personal/time-schedule-requests" && call.method == "POST" -> requestOpenShift(call)
            p == "$personal/time-schedule-requests/cancel-event" && call.method == "POST" -> requestCancel(call)
            p.startsWith("$personal/time-schedule-requests/cancel-event/") && call.method == "DELETE" ->
                withdraw(call, cancelRequests, p.substringAfterLast('/'))
            p.startsWith("$personal/time-schedule-requests/") && call.method == "DELETE" ->
                withdraw(call, openShiftRequests, p.substringAfterLast('/'))
            p == "$personal/time-calendar-events/types" && call.method == "GET" ->
                StubServer.Reply(JsonArray(ofOrg(types, call).map(::wire)))
            p == calendarRequestsPath && call.method == "POST" -> createCalendarRequest(call)
            p.startsWith("$calendarRequestsPath/") && call.method == "DELETE" ->
                withdraw(call, calendarRequests, p.substringAfterLast('/'))
            p.startsWith("/api/v1/file-download/") && call.method == "GET" -> download(call, p.removePrefix("/api/v1/file-download/"))
            else -> null
        }
    }

    // ---- who is calling ----

    private fun orgId(call: StubServer.Call): String = store.memberOf(call).orgId

    private fun employeeId(call: StubServer.Call): String = store.memberOf(call).id

    private fun ofOrg(items: List<JsonObject>, call: StubServer.Call): List<JsonObject> {
        val org = orgId(call)
        return items.filter { it.str("organizationId") == org }
    }

    // ---- the week ----

    /** Everything of the caller overlapping [start, end): his published shifts and the open shifts he may take. */
    private fun weekData(call: StubServer.Call): JsonObject {
        val body = Json.parseToJsonElement(call.body).jsonObject
        val start = Instant.parse(body.str("start")!!)
        val end = Instant.parse(body.str("end")!!)
        val me = employeeId(call)
        fun JsonObject.overlaps() = Instant.parse(str("start")).isBefore(end) && Instant.parse(str("end")).isAfter(start)
        val week = ofOrg(events, call).filter { e ->
            e.overlaps() && e["published"]?.jsonPrimitive?.contentOrNull == "true" &&
                (e.str("employeeId") == me || e.str("employeeId") == null &&
                    (e["eligibleEmployees"]?.jsonArray?.let { ids -> ids.any { it.jsonPrimitive.content == me } } ?: true))
        }
        val weekIds = week.map { it.str("id") }.toSet()
        return buildJsonObject {
            put("timeCalendarRequests", JsonArray(calendarRequests.filter { it.str("employeeId") == me && it.overlaps() }))
            put("shifts", JsonArray(ofOrg(shifts, call).map(::wire)))
            put("timeCalendarEvents", JsonArray(calendarEvents.filter { it.str("employeeId") == me && it.overlaps() }))
            put("timeCalendarEventTypes", JsonArray(ofOrg(types, call).map(::wire)))
            put("locations", JsonArray(ofOrg(locations, call).map(::wire)))
            put("positions", JsonArray(ofOrg(positions, call).map(::wire)))
            put("employeeSkills", JsonArray(ofOrg(skills, call).map(::wire)))
            put("scheduleEmployeeRequests", JsonArray(openShiftRequests.filter { it.str("employeeId") == me && it.str("eventId") in weekIds }))
            put("timeScheduleEvents", JsonArray(week.map(::wire)))
            put("scheduleCancelRequests", JsonArray(cancelRequests.filter { it.str("employeeId") == me && it.str("eventId") in weekIds }))
            put("labels", JsonArray(ofOrg(labels, call).map(::wire)))
        }
    }

    /** The caller has seen these shifts of his. */
    private fun confirm(call: StubServer.Call): StubServer.Reply {
        val me = employeeId(call)
        val ids = Json.parseToJsonElement(call.body).jsonObject["eventIds"]!!.jsonArray.map { it.jsonPrimitive.contentOrNull }.toSet()
        events.replaceAll { if (it.str("id") in ids && it.str("employeeId") == me) it.with("seenByEmployee", JsonPrimitive(true)) else it }
        return StubServer.Reply(204)
    }

    // ---- requests ----

    private fun eventOf(body: JsonObject, call: StubServer.Call): JsonObject =
        ofOrg(events, call).firstOrNull { it.str("id") == body.str("eventId") }
            ?: throw ApiError(404, "not_found", "Time schedule event not found")

    private fun refusePast(event: JsonObject) {
        if (Instant.parse(event.str("start")).isBefore(Instant.now())) {
            throw ApiError(400, "bad_request", "Time schedule event is in the past")
        }
    }

    /** A PENDING request of the caller to take an open shift that no one holds yet. */
    private fun requestOpenShift(call: StubServer.Call): StubServer.Reply {
        val body = Json.parseToJsonElement(call.body).jsonObject
        val me = employeeId(call)
        val event = eventOf(body, call)
        if (event.str("employeeId") != null) throw ApiError(409, "conflict", "Time schedule event is not an open shift")
        refusePast(event)
        if (openShiftRequests.any { it.str("eventId") == event.str("id") && it.str("employeeId") == me && it.str("status") == "PENDING" }) {
            throw ApiError(409, "conflict", "Request already exists")
        }
        val request = buildJsonObject {
            put("id", UUID.randomUUID().toString()); put("employeeId", me); put("eventId", event.str("id"))
            put("start", event.str("start")); put("end", event.str("end")); put("status", "PENDING")
        }
        openShiftRequests += request
        return StubServer.Reply(request)
    }

    /** A PENDING request of the caller to be let off one of his shifts. */
    private fun requestCancel(call: StubServer.Call): StubServer.Reply {
        val body = Json.parseToJsonElement(call.body).jsonObject
        val me = employeeId(call)
        val event = eventOf(body, call)
        if (event.str("employeeId") != me) throw ApiError(403, "forbidden", "Not your shift")
        refusePast(event)
        val request = buildJsonObject {
            put("id", UUID.randomUUID().toString()); put("employeeId", me); put("eventId", event.str("id"))
            put("start", event.str("start")); put("end", event.str("end")); put("status", "PENDING")
            put("employeeAnswers", JsonArray(emptyList()))
        }
        cancelRequests += request
        return StubServer.Reply(request)
    }

    /** Withdraws the caller's own pending request. */
    private fun withdraw(call: StubServer.Call, requests: MutableList<JsonObject>, id: String): StubServer.Reply {
        val me = employeeId(call)
        val request = requests.firstOrNull { it.str("id") == id && it.str("employeeId") == me }
            ?: throw ApiError(404, "not_found", "Request not found")
        if (request.str("status") != "PENDING") throw ApiError(409, "conflict", "Only a pending request can be withdrawn")
        requests.remove(request)
        return StubServer.Reply(204)
    }

    /** Multipart: the request JSON in part "request", the files in parts "file"; stored PENDING with its files. */
    private fun createCalendarRequest(call: StubServer.Call): StubServer.Reply {
        val parts = Multipart.parse(call)
        val input = Json.parseToJsonElement(parts.first { it.name == "request" }.bytes.decodeToString()).jsonObject
        val me = employeeId(call)
        if (ofOrg(types, call).none { it.str("id") == input.str("typeId") }) throw ApiError(400, "bad_request", "Unknown type")
        if (!Instant.parse(input.str("start")).isBefore(Instant.parse(input.str("end")))) {
            throw ApiError(400, "bad_request", "Start must be before end")
        }
        val id = UUID.randomUUID().toString()
        val data = parts.filter { it.name == "file" }.map { part ->
            val fileId = UUID.randomUUID().toString()
            val path = "organization-${orgId(call)}/calendar-event-employee-request-data/employee-request-$id/data-$fileId"
            files[path] = part.bytes
            buildJsonObject {
                put("fileId", fileId); put("fileName", part.fileName); put("path", path)
                put("mimeType", part.contentType); put("savedOn", Instant.now().toString())
            }
        }
        calendarRequests += JsonObject(input + mapOf(
            "id" to JsonPrimitive(id), "employeeId" to JsonPrimitive(me), "status" to JsonPrimitive("PENDING"),
            "data" to JsonArray(data),
        ))
        return StubServer.Reply(204)
    }

    private fun download(call: StubServer.Call, path: String): StubServer.Reply {
        if (!path.startsWith("organization-${orgId(call)}/")) throw ApiError(403, "forbidden", "Other organization")
        val bytes = files[path] ?: throw ApiError(404, "not_found", "No such file")
        return StubServer.Reply(200, type = "application/octet-stream", bytes = bytes)
    }

    /** The download path of a calendar event's file. */
    fun calendarEventFile(org: String, eventId: String, fileId: String?) = "organization-$org/calendar-event-data/calendar-event-$eventId/data-$fileId"

    /** The locations [account] manages: those named for him, or all. */
    fun managedBy(account: Account) = managed[account.email] ?: locations.mapNotNull { it.str("id") }

    /**
     * Sets the status of an open-shift request of [org]'s shift. A confirmed one gives its employee the shift,
     * dismisses the shift's other pending requests and confirms its pending location calls.
     */
    fun answerOpenShift(id: String, status: String, reviewer: Account, org: String) {
        val request = openShiftRequests.firstOrNull { it.str("id") == id } ?: throw ApiError(404, "not_found", "No such request")
        val eventId = request.str("eventId")
        if (events.none { it.str("id") == eventId && it.str("organizationId") == org }) throw ApiError(404, "not_found", "No such request")
        openShiftRequests.change({ it === request }) { it.with("status", JsonPrimitive(status)).reviewedBy(reviewer) }
        if (status != "CONFIRMED" && status != "APPROVED") return
        events.change({ it.str("id") == eventId }) { it.with("employeeId", request["employeeId"]!!) }
        openShiftRequests.change({ it.str("eventId") == eventId && it.str("status") == "PENDING" }) {
            it.with("status", JsonPrimitive("DISMISSED")).reviewedBy(reviewer)
        }
        locationCalls.change({ it.str("timeScheduleEventId") == eventId && it.str("status") == "PENDING" }) {
            it.with("status", JsonPrimitive("CONFIRMED")).reviewedBy(reviewer)
        }
    }

    // ---- helpers ----

    /**
     * A seed record dated by "day" (and "endDay") of the current month with local "start" and "end" times, an end
     * not after the start on the next day: with its instants, its lunches' too.
     */
    private fun dated(o: JsonObject): JsonObject {
        val day = month.atDay(o["day"]?.jsonPrimitive?.int ?: return o)
        fun at(date: LocalDate, time: String?) = JsonPrimitive(date.atTime(LocalTime.parse(time)).atZone(zone).toInstant().toString())
        val endDay = o["endDay"]?.let { month.atDay(it.jsonPrimitive.int) }
            ?: if (LocalTime.parse(o.str("end")) <= LocalTime.parse(o.str("start"))) day.plusDays(1) else day
        val lunches = o["lunches"]?.jsonArray?.map { it.jsonObject }?.map {
            buildJsonObject { put("intervalStart", at(day, it.str("start"))); put("intervalEnd", at(day, it.str("end"))) }
        }
        return JsonObject(o - "day" - "endDay" + mapOf("start" to at(day, o.str("start")), "end" to at(endDay, o.str("end"))) +
            (lunches?.let { mapOf("lunches" to JsonArray(it)) } ?: emptyMap()))
    }

    /** A seeded request without start and end: its shift's. */
    private fun timed(r: JsonObject): JsonObject = if ("start" in r) r else
        events.first { it.str("id") == r.str("eventId") }.let { JsonObject(r + mapOf("start" to it["start"]!!, "end" to it["end"]!!)) }

    /** The record as the app's DTOs have it: without the store's own keys. */
    private fun wire(o: JsonObject) = JsonObject(o.filterKeys { it != "organizationId" })
}

internal fun JsonObject.with(key: String, value: JsonElement) = JsonObject(this + (key to value))

/** The record with its reviewer's e-mail and names. */
internal fun JsonObject.reviewedBy(account: Account) = JsonObject(this + mapOf("reviewerEmail" to JsonPrimitive(account.email),
    "reviewerFirstName" to JsonPrimitive(account.firstName), "reviewerLastName" to JsonPrimitive(account.lastName)))

/** Replaces each record that [which] picks by [change] of it. */
internal fun MutableList<JsonObject>.change(which: (JsonObject) -> Boolean, change: (JsonObject) -> JsonObject) =
    replaceAll { if (which(it)) change(it) else it }

/** One part of a multipart/form-data body. */
internal class Part(val name: String?, val fileName: String?, val contentType: String?, val bytes: ByteArray)

internal object Multipart {
    /** Splits the body at the boundary of its Content-Type header; each part's headers, then its bytes. */
    fun parse(call: StubServer.Call): List<Part> {
        val type = call.headers.entries.firstOrNull { it.key.equals("Content-Type", true) }?.value?.firstOrNull()
            ?: throw ApiError(415, "unsupported_media_type", "multipart/form-data expected")
        val boundary = type.substringAfter("boundary=", "").trim('"').ifEmpty {
            throw ApiError(415, "unsupported_media_type", "multipart/form-data expected")
        }
        val text = String(call.bytes, Charsets.ISO_8859_1) // one char a byte: indexes are byte offsets
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.map { chunk ->
            val head = chunk.substringBefore("\r\n\r\n")
            val body = chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            // A header may come twice (the client's form-data name, then its own filename): their values are joined.
            val headers = head.lines().map { it.trim() }.filter { ':' in it }
                .groupBy({ it.substringBefore(':').lowercase() }, { it.substringAfter(':').trim() }).mapValues { it.value.joinToString("; ") }
            val disposition = headers["content-disposition"].orEmpty()
            // A value quoted or not: name=request, filename="note.jpg".
            fun param(key: String) = Regex("(?<![\\w-])$key=(\"([^\"]*)\"|[^;\\s]*)").find(disposition)?.groupValues?.let { it[2].ifEmpty { it[1] } }
            Part(param("name"), param("filename"), headers["content-type"], body.toByteArray(Charsets.ISO_8859_1))
        }
    }
}
