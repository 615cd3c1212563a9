// Stand-in for the app's backend (stubs/server): the requests area — locations, shift templates, the shifts
// exchange (open shifts and location calls), open-shift, calendar-event and cancel-shift requests, their counts;
// a colleague's cancel-shift request offered to the caller, who takes the shift or declines.
// Seed: the "requests" key of seed.json; days there are days of the current month, times local.
package stub.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.Instant
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId
import java.util.UUID

class RequestsRoutes(private val store: Store) : StubServer.Routes {
    private class Event(val id: String, val json: JsonObject, val locationId: String, val start: Instant,
                        val end: Instant, var employeeId: String?)
    private class Request(val id: String, val json: JsonObject, var status: String, var reviewer: Account? = null,
                          var note: String? = null, var answers: List<JsonObject> = emptyList())
    private class Call(val id: String, val eventId: String, var locationIds: List<String>, var status: String,
                       var reviewer: Account? = null, var manualEmployeeId: String? = null)

    private val zone = ZoneId.systemDefault()
    private val month = YearMonth.now(zone)
    private val seed = store.seed["requests"]?.jsonObject ?: JsonObject(emptyMap())
    private val locations = seed.list("locations")
    private val staff = seed.list("staff").associateBy { it.str("id")!! }
    /** Locations each administrator manages, by account e-mail. */
    private val managed = seed["managedLocations"]?.jsonObject.orEmpty().mapValues { (_, v) -> v.jsonArray.map { it.jsonPrimitive.content } }
    private val events = seed.list("events").map {
        val (start, end) = times(it)
        Event(it.str("id")!!, it, it.str("locationId")!!, start, end, it.str("employeeId"))
    }.associateBy { it.id }
    private val openShiftRequests = seed.list("openShiftRequests").map { Request(it.str("id")!!, it, it.str("status")!!) }
    private val calls = seed.list("locationCalls").map {
        Call(it.str("id")!!, it.str("eventId")!!, it["locationIds"]!!.jsonArray.map { id -> id.jsonPrimitive.content }, it.str("status")!!)
    }
    private val calendarRequests = seed.list("calendarRequests").map { Request(it.str("id")!!, it, it.str("status")!!) }
    private val cancelRequests = seed.list("cancelRequests").map { Request(it.str("id")!!, it, it.str("status")!!) }

    override fun route(call: StubServer.Call): StubServer.Reply? = synchronized(this) {
        val p = call.path.removePrefix("/api/v1/")
        val org = "mobile/organization/schedule/time-schedule-requests"
        val m = call.method
        when {
            p == "locations/filter" && m == "GET" -> reply(buildJsonObject {
                val account = call.account()
                put("data", JsonArray(locations.filter {
                    (call.query["withArchived"] == "true" || it["archived"]?.jsonPrimitive?.boolean != true) &&
                        (call.query["accountAllowed"] != "true" || it.str("id") in managedBy(account))
                }))
            })
            p == "mobile/organization/schedule/shifts" && m == "GET" -> { call.account(); reply(seed["shifts"] ?: JsonArray(emptyList())) }
            p == "$org/has-pending-requests" && m == "GET" -> reply(JsonPrimitive(pendingCounts(call.account(), call.query["yearMonth"]).sum() > 0))
            p == "$org/pending-requests-count" && m == "GET" -> {
                val (open, calendar, cancel) = pendingCounts(call.account(), call.query["yearMonth"])
                reply(buildJsonObject {
                    put("pendingOpenShiftRequests", open)
                    put("pendingCalendarEventRequests", calendar)
                    put("pendingCancelShiftRequests", cancel)
                })
            }
            p == "shifts-exchange" && m == "POST" -> reply(shiftsExchange(call.account(), Json.parseToJsonElement(call.body).jsonObject))
            p == "shifts-exchange/manual-assign" && m == "POST" -> {
                val account = call.account()
                val body = Json.parseToJsonElement(call.body).jsonObject
                val locationCall = callById(body.str("locationCallId"))
                val employeeId = body.str("employeeId")!!
                if (employeeId !in available(locationCall).map { it.str("id") }) throw ApiError(400, "bad_request", "Employee is not available")
                locationCall.status = "CONFIRMED"
                locationCall.manualEmployeeId = employeeId
                locationCall.reviewer = account
                events[locationCall.eventId]!!.employeeId = employeeId
                StubServer.Reply(204)
            }
            p == "shifts-exchange/available-to-assign" && m == "GET" -> {
                call.account()
                reply(JsonArray(available(callById(call.query["locationCallId"])).map { e ->
                    buildJsonObject {
                        put("id", e.str("id")); put("firstName", e.str("firstName")); put("lastName", e.str("lastName")); put("groupId", e.str("groupId"))
                        put("availability", JsonArray(emptyList()))
                        put("skills", JsonArray(skillsOf(e).map { buildJsonObject { put("name", it); put("priority", 1) } }))
                    }
                }))
            }
            // Calls of the admin schedule's shifts are AdminScheduleRoutes'.
            p.startsWith("timeschedule/location-calls/") && m == "PATCH" && calls.any { it.id == p.substringAfterLast('/') } -> {
                val account = call.account()
                val locationCall = callById(p.substringAfterLast('/'))
                val body = Json.parseToJsonElement(call.body).jsonObject
                body.str("status")?.let { locationCall.status = it; locationCall.reviewer = account }
                body["locationIds"]?.takeIf { it !is JsonNull }?.jsonArray?.map { it.jsonPrimitive.content }?.let { ids ->
                    val removed = locationCall.locationIds - ids.toSet()
                    // Responders from locations no longer called are declined.
                    openShiftRequests.filter { it.json.str("eventId") == locationCall.eventId && it.status == "PENDING" &&
                        staffLocations(it.json.str("employeeId")).any { l -> l in removed } }
                        .forEach { it.status = "DISMISSED"; it.reviewer = account }
                    locationCall.locationIds = ids
                }
                reply(buildJsonObject {
                    put("id", locationCall.id); put("timeScheduleEventId", locationCall.eventId)
                    put("locationIds", JsonArray(locationCall.locationIds.map(::JsonPrimitive))); put("status", locationCall.status)
                })
            }
            p == "$org/by-employee-and-in-range" && m == "POST" -> {
                call.account()
                val (from, to) = range(call.body)
                // None of this area's: the answers to the admin schedule's events (AdminScheduleRoutes) may be asked for.
                reply(JsonArray(openShiftRequests.filter { events[it.json.str("eventId")]!!.start.let { s -> s >= from && s < to } }.ifEmpty { return null }.map {
                    val event = events[it.json.str("eventId")]!!
                    buildJsonObject {
                        put("id", it.id); put("employeeId", it.json.str("employeeId")); put("eventId", event.id)
                        put("start", event.start.toString()); put("end", event.end.toString()); put("status", it.status)
                        reviewer(it.reviewer)
                    }
                }))
            }
            p.startsWith("$org/") && p.endsWith("/change-status") && m == "POST" && !p.startsWith("$org/cancel-event/") -> {
                val account = call.account()
                val request = openShiftRequests.firstOrNull { it.id == p.removePrefix("$org/").removeSuffix("/change-status") }
                    ?: throw ApiError(404, "not_found", "No such request")
                val status = Json.parseToJsonElement(call.body).jsonObject.str("status")!!
                val event = events[request.json.str("eventId")]!!
                request.status = status
                request.reviewer = account
                if (status == "CONFIRMED" || status == "APPROVED") {
                    event.employeeId = request.json.str("employeeId")
                    openShiftRequests.filter { it.json.str("eventId") == event.id && it !== request && it.status == "PENDING" }
                        .forEach { it.status = "DISMISSED"; it.reviewer = account }
                    calls.filter { it.eventId == event.id && it.status == "PENDING" }.forEach { it.status = "CONFIRMED"; it.reviewer = account }
                }
                StubServer.Reply(204)
            }
            p == "mobile/organization/time-calendar-requests/by-employee-and-in-range" && m == "POST" -> {
                val account = call.account()
                val query = Json.parseToJsonElement(call.body).jsonObject
                val (from, to) = range(call.body)
                val applied = applied(account, query)
                reply(buildJsonObject {
                    put("responses", JsonArray(calendarRequests.filter {
                        val start = times(it.json).first
                        start >= from && start < to && staffLocations(it.json.str("employeeId")).any { l -> l in applied } &&
                            statusMatches(query, it.status)
                    }.map(::calendarRequestJson)))
                    put("filterLocationIds", JsonArray(applied.map(::JsonPrimitive)))
                })
            }
            p.startsWith("mobile/organization/time-calendar-requests/") && p.endsWith("/change-status") && m == "PUT" -> {
                val account = call.account()
                val request = calendarRequests.firstOrNull { it.id == p.split('/')[3] } ?: throw ApiError(404, "not_found", "No such request")
                val body = Json.parseToJsonElement(call.body).jsonObject
                request.status = body.str("status")!!
                request.note = body.str("managerComment")
                request.reviewer = account
                StubServer.Reply(204)
            }
            // Only the requests' own files: the papers' and the schedule's downloads share the prefix.
            p.startsWith("file-download/") && m == "GET" && requestFile(p) != null -> {
                call.account()
                val file = requestFile(p)!!
                StubServer.Reply(200, file.str("content")!!, file.str("mimeType")!!)
            }
            p == "$org/cancel-event/by-employee-and-in-range" && m == "POST" -> {
                val account = call.account()
                val query = Json.parseToJsonElement(call.body).jsonObject
                val (from, to) = range(call.body)
                val applied = applied(account, query)
                reply(buildJsonObject {
                    put("responses", JsonArray(cancelRequests.filter {
                        val event = events[it.json.str("eventId")]!!
                        event.start >= from && event.start < to && event.locationId in applied && statusMatches(query, it.status)
                    }.map(::cancelRequestJson)))
                    put("filterLocationIds", JsonArray(applied.map(::JsonPrimitive)))
                })
            }
            p.startsWith("$org/cancel-event/update-by-manager/") && p.endsWith("/change-status") && m == "PUT" -> {
                val account = call.account()
                val request = cancelRequests.firstOrNull { it.id == p.removePrefix("$org/cancel-event/update-by-manager/").removeSuffix("/change-status") }
                    ?: throw ApiError(404, "not_found", "No such request")
                request.status = Json.parseToJsonElement(call.body).jsonObject.str("status")!!
                request.reviewer = account
                // A confirmed cancellation leaves the shift open.
                if (request.status == "CONFIRMED") events[request.json.str("eventId")]!!.employeeId = null
                StubServer.Reply(204)
            }
            // The shift a colleague asks to be let off, offered to the caller: he may take it or decline.
            p == "mobile/personal/employee/skills" && m == "GET" -> { store.memberOf(call); reply(JsonArray(skillIds().map { (id, name) ->
                buildJsonObject { put("id", id); put("name", name); put("deleted", false) } })) }
            p.startsWith("mobile/personal/schedule/time-schedule-requests/cancel-event/") && m == "GET" -> {
                store.memberOf(call)
                val r = cancelById(p.substringAfterLast('/'))
                val event = events[r.json.str("eventId")]!!
                reply(buildJsonObject {
                    put("id", r.id); put("employeeId", r.json.str("employeeId")); put("eventId", event.id)
                    put("start", event.start.toString()); put("end", event.end.toString()); put("status", r.status)
                    put("employeeAnswers", JsonArray(r.answers))
                })
            }
            p.startsWith("mobile/personal/schedule/time-schedule-events/cancel-requests/") && m == "GET" -> {
                store.memberOf(call)
                val event = events[cancelById(p.substringAfterLast('/')).json.str("eventId")]!!
                val names = event.json["skills"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
                reply(buildJsonObject {
                    put("id", event.id); put("locationId", event.locationId); put("employeeId", event.employeeId)
                    put("start", event.start.toString()); put("end", event.end.toString()); put("description", event.json.str("description"))
                    put("skillIds", JsonArray(skillIds().filter { it.second in names }.map { JsonPrimitive(it.first) }))
                    put("published", true)
                })
            }
            p.startsWith("mobile/personal/schedule/time-schedule-requests/cancel-event/update-by-employee/") && m == "PUT" -> {
                val me = store.memberOf(call).id
                val r = cancelById(p.substringAfterLast('/'))
                if (r.json.str("employeeId") == me) throw ApiError(403, "forbidden", "Own request")
                if (r.status != "PENDING") throw ApiError(409, "conflict", "The request is closed")
                // Only the caller's own answer is taken from the body.
                val answer = Json.parseToJsonElement(call.body).jsonObject["employeeAnswers"]!!.jsonArray.map { it.jsonObject }
                    .firstOrNull { it.str("employeeId") == me } ?: throw ApiError(400, "bad_request", "No answer of the caller")
                r.answers = r.answers.filter { it.str("employeeId") != me } + answer
                StubServer.Reply(204)
            }
            else -> null
        }
    }

    private fun cancelById(id: String) = cancelRequests.firstOrNull { it.id == id } ?: throw ApiError(404, "not_found", "No such request")

    /** The skills of the staff's locations: id and name. */
    private fun skillIds() = staff.values.flatMap { it.list("locations") }.flatMap { it.list("skills") }
        .map { it.str("id")!! to it.str("skill")!! }.distinct()

    private fun reply(json: JsonElement) = StubServer.Reply(json)

    private fun managedBy(account: Account) = managed[account.email] ?: locations.mapNotNull { it.str("id") }

    /** The locations a list is shown for: the asked ones the caller manages, or all he manages. */
    private fun applied(account: Account, query: JsonObject): List<String> {
        val asked = query["locationIds"]?.takeIf { it !is JsonNull }?.jsonArray?.map { it.jsonPrimitive.content }
        return managedBy(account).filter { asked == null || it in asked }
    }

    private fun statusMatches(query: JsonObject, status: String) =
        query["statuses"]?.takeIf { it !is JsonNull }?.jsonArray?.map { it.jsonPrimitive.content }?.let { status in it } ?: true

    private fun range(body: String): Pair<Instant, Instant> = Json.parseToJsonElement(body).jsonObject.let {
        Instant.parse(it.str("start")) to Instant.parse(it.str("end"))
    }

    /** Day of the current month and local times of a seed record; an end before the start is on the next day. */
    private fun times(json: JsonObject): Pair<Instant, Instant> {
        val day = month.atDay(json["day"]!!.jsonPrimitive.int)
        val start = LocalTime.parse(json.str("start"))
        val end = LocalTime.parse(json.str("end"))
        val endDay = json["endDay"]?.let { month.atDay(it.jsonPrimitive.int) } ?: if (end <= start) day.plusDays(1) else day
        return day.atTime(start).atZone(zone).toInstant() to endDay.atTime(end).atZone(zone).toInstant()
    }

    private fun requestFile(p: String) =
        calendarRequests.flatMap { it.json.list("files") }.firstOrNull { "${it.str("fileId")}/${it.str("fileName")}" == p.removePrefix("file-download/") }

    private fun callById(id: String?) = calls.firstOrNull { it.id == id } ?: throw ApiError(404, "not_found", "No such location call")

    private fun staffLocations(employeeId: String?) = staff[employeeId]?.list("locations")?.mapNotNull { it.str("locationId") }.orEmpty()

    private fun skillsOf(employee: JsonObject) = employee.list("locations").flatMap { it.list("skills") }.map { it.str("skill")!! }.distinct()

    private fun person(employeeId: String?): JsonObject? {
        val fields = store.employees.firstOrNull { it.id == employeeId }?.fields
        return staff[employeeId]?.let { JsonObject((fields ?: JsonObject(emptyMap())) + it) }
    }

    /** Staff of the called locations without an event overlapping the called one. */
    private fun available(locationCall: Call): List<JsonObject> {
        val event = events[locationCall.eventId]!!
        return staff.keys.filter { id ->
            staffLocations(id).any { it in locationCall.locationIds } &&
                events.values.none { it.employeeId == id && it.start < event.end && event.start < it.end }
        }.mapNotNull(::person)
    }

    private fun cardStatus(statuses: List<String>) = when {
        "CONFIRMED" in statuses -> "CONFIRMED"
        "PENDING" in statuses -> "PENDING"
        else -> "DISMISSED"
    }

    /** The exchange's cards: open shifts with responders, and location calls out of (OUTPUT) or into (INPUT) the caller's locations. */
    private fun cards(account: Account, mine: List<String>): List<Pair<JsonObject, Event>> {
        val result = mutableListOf<Pair<JsonObject, Event>>()
        events.values.forEach { event ->
            val requests = openShiftRequests.filter { it.json.str("eventId") == event.id }
            val locationCall = calls.firstOrNull { it.eventId == event.id }
            fun card(type: String, status: String, reviewer: Account?) = buildJsonObject {
                put("type", type); put("timeScheduleEventId", event.id); put("status", status)
                put("openShiftRequestIds", JsonArray(requests.map { JsonPrimitive(it.id) }))
                locationCall?.let {
                    put("callId", it.id); put("locationIds", JsonArray(it.locationIds.map(::JsonPrimitive)))
                    it.manualEmployeeId?.let { id -> put("manualEmployeeId", id) }
                }
                reviewer(reviewer)
            }
            when {
                locationCall != null && event.locationId in mine ->
                    result += card("OUTPUT_SHIFT", locationCall.status, locationCall.reviewer) to event
                locationCall != null && locationCall.locationIds.any { it in mine } ->
                    result += card("INPUT_SHIFT", locationCall.status, locationCall.reviewer) to event
                locationCall == null && requests.isNotEmpty() && event.locationId in mine ->
                    result += card("OPEN_SHIFT", cardStatus(requests.map { it.status }), requests.firstNotNullOfOrNull { it.reviewer }) to event
            }
        }
        return result
    }

    private fun shiftsExchange(account: Account, query: JsonObject): JsonObject {
        val (from, to) = range(query.toString())
        val mine = applied(account, query)
        val types = query["types"]?.takeIf { it !is JsonNull }?.jsonArray?.map { it.jsonPrimitive.content }
        val shown = cards(account, mine).filter { (card, event) ->
            event.start >= from && event.start < to && statusMatches(query, card.str("status")!!) &&
                (types == null || card.str("type") in types)
        }
        val requests = openShiftRequests.filter { r -> shown.any { it.second.id == r.json.str("eventId") } }
        val employeeIds = (requests.map { it.json.str("employeeId") } + shown.map { it.first.str("manualEmployeeId") }).filterNotNull().distinct()
        return buildJsonObject {
            put("cards", JsonArray(shown.map { it.first }))
            put("timeScheduleEvents", JsonArray(shown.map { it.second }.distinct().map { e ->
                JsonObject(e.json.filterKeys { it in setOf("id", "description", "skills", "positionName", "locationId", "strictLunch", "paidLunch", "labelIds") } +
                    mapOf("start" to JsonPrimitive(e.start.toString()), "end" to JsonPrimitive(e.end.toString()),
                        "description" to (e.json["description"] ?: JsonNull),
                        "lunches" to JsonArray(e.json.list("lunches").map { lunch ->
                            val (s, en) = times(JsonObject(lunch + ("day" to e.json["day"]!!)))
                            buildJsonObject { put("intervalStart", s.toString()); put("intervalEnd", en.toString()) }
                        })))
            }))
            put("employees", JsonArray(employeeIds.mapNotNull(::person).map { p ->
                JsonObject(p.filterKeys { it in setOf("id", "firstName", "lastName", "middleName", "positionName", "locations") })
            }))
            put("openShiftRequests", JsonArray(requests.map {
                buildJsonObject { put("id", it.id); put("employeeId", it.json.str("employeeId")); put("status", it.status); reviewer(it.reviewer) }
            }))
            put("filterLocationIds", JsonArray(mine.map(::JsonPrimitive)))
            put("labels", seed["labels"] ?: JsonArray(emptyList()))
        }
    }

    /** Pending open-shift cards, calendar-event and cancel requests of the caller's locations in a month (YYYY-MM). */
    private fun pendingCounts(account: Account, yearMonth: String?): List<Int> {
        val ym = YearMonth.parse(yearMonth ?: month.toString())
        fun inMonth(i: Instant) = YearMonth.from(i.atZone(zone)) == ym
        val mine = managedBy(account)
        return listOf(
            cards(account, mine).count { (card, event) -> card.str("status") == "PENDING" && inMonth(event.start) },
            calendarRequests.count { it.status == "PENDING" && inMonth(times(it.json).first) && staffLocations(it.json.str("employeeId")).any { l -> l in mine } },
            cancelRequests.count { r -> events[r.json.str("eventId")]!!.let { r.status == "PENDING" && inMonth(it.start) && it.locationId in mine } },
        )
    }

    private fun calendarRequestJson(r: Request): JsonObject {
        val (start, end) = times(r.json)
        val employee = person(r.json.str("employeeId"))
        return buildJsonObject {
            put("id", r.id); put("name", r.json.str("typeName")); put("color", r.json.str("color"))
            put("start", start.toString()); put("end", end.toString())
            put("allDay", r.json["allDay"]?.jsonPrimitive?.boolean ?: false)
            put("employeeComment", r.json.str("employeeComment")); put("managerComment", r.note); put("status", r.status)
            put("data", JsonArray(r.json.list("files").map {
                buildJsonObject {
                    put("fileId", it.str("fileId")); put("fileName", it.str("fileName")); put("mimeType", it.str("mimeType"))
                    put("path", "${it.str("fileId")}/${it.str("fileName")}")
                }
            }))
            put("employeeId", r.json.str("employeeId"))
            put("employeeFirstName", employee?.str("firstName")); put("employeeLastName", employee?.str("lastName"))
            reviewer(r.reviewer)
        }
    }

    private fun cancelRequestJson(r: Request): JsonObject {
        val event = events[r.json.str("eventId")]!!
        val employee = person(r.json.str("employeeId"))
        return buildJsonObject {
            put("id", r.id); put("status", r.status); put("shiftDescription", event.json.str("description"))
            put("shiftStart", event.start.toString()); put("shiftEnd", event.end.toString())
            put("shiftSkill", event.json["skills"]?.jsonArray?.firstOrNull()?.jsonPrimitive?.content)
            put("shiftLocationName", locations.firstOrNull { it.str("id") == event.locationId }?.str("name"))
            put("shiftLunches", JsonArray(emptyList())); put("shiftStrictLunch", false); put("shiftPaidLunch", false)
            put("employeeId", r.json.str("employeeId"))
            put("employeeFirstName", employee?.str("firstName")); put("employeeLastName", employee?.str("lastName"))
            put("employeePositionName", employee?.str("positionName"))
            put("employeeSkills", JsonArray(employee?.let(::skillsOf).orEmpty().map(::JsonPrimitive)))
            reviewer(r.reviewer)
        }
    }

    private fun kotlinx.serialization.json.JsonObjectBuilder.reviewer(account: Account?) {
        put("reviewerEmail", account?.email); put("reviewerFirstName", account?.firstName); put("reviewerLastName", account?.lastName)
    }
}

private fun JsonObject.list(key: String) = this[key]?.takeIf { it !is JsonNull }?.jsonArray?.map { it.jsonObject }.orEmpty()
