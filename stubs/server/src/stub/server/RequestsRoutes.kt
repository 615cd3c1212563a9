// Stand-in for the app's backend (stubs/server): the requests area — locations, shift templates, the shifts
// exchange (open shifts and location calls), open-shift, calendar-event and cancel-shift requests, their counts
// (a confirmed calendar-event request becomes the employee's calendar event, with its files);
// a colleague's cancel-shift request offered to the caller, who takes the shift or declines.
// It reads and answers the one schedule (ScheduleRoutes): its locations, shifts, events, requests and location calls,
// which employees send from their week. Seed: the "requests" key of seed.json, the staff's positions and skills by location.
package stub.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.Instant
import java.time.YearMonth
import java.time.ZoneId
import java.util.UUID

/**
 * Serves each matched path and method from the lists it shares with ScheduleRoutes, holding the
 * schedule's lock for the whole call, and returns null when no branch matches. Writes replace a
 * record by identity through change, and a confirmed calendar request adds a calendar event and
 * copies its files, while a confirmed cancellation removes the shift's employeeId. Exchange cards
 * are rebuilt on every call from the events, their open-shift requests and each event's last
 * location call; the pending counts and the exchange list both filter them. The month for the
 * counts uses the system zone, and unknown ids end in an ApiError with a 404.
 */
class RequestsRoutes(private val store: Store, private val schedule: ScheduleRoutes) : StubServer.Routes {
    private val zone = ZoneId.systemDefault()
    private val seed = store.seed["requests"]?.jsonObject ?: JsonObject(emptyMap())
    private val staff = seed.list("staff").associateBy { it.str("id")!! }
    private val events = schedule.events
    private val openShiftRequests = schedule.openShiftRequests
    private val calls = schedule.locationCalls
    private val calendarRequests = schedule.calendarRequests
    private val cancelRequests = schedule.cancelRequests

    // One lock with the schedule, whose store this is.
    override fun route(call: StubServer.Call): StubServer.Reply? = synchronized(schedule) {
        val p = call.path.removePrefix("/api/v1/")
        val org = "mobile/organization/schedule/time-schedule-requests"
        val m = call.method
        when {
            p == "locations/filter" && m == "GET" -> reply(buildJsonObject {
                val account = call.account()
                put("data", JsonArray(schedule.locations.filter {
                    (call.query["withArchived"] == "true" || it["archived"]?.jsonPrimitive?.boolean != true) &&
                        (call.query["accountAllowed"] != "true" || it.str("id") in schedule.managedBy(account))
                }.map { JsonObject(it - "organizationId") }))
            })
            p == "mobile/organization/schedule/shifts" && m == "GET" -> { call.account(); reply(JsonArray(ofOrg(schedule.shifts, call))) }
            p == "$org/has-pending-requests" && m == "GET" -> reply(JsonPrimitive(pendingCounts(call.account(), call.query["yearMonth"]).sum() > 0))
            p == "$org/pending-requests-count" && m == "GET" -> {
                val (open, calendar, cancel) = pendingCounts(call.account(), call.query["yearMonth"])
                reply(buildJsonObject {
                    put("pendingOpenShiftRequests", open)
                    put("pendingCalendarEventRequests", calendar)
                    put("pendingCancelShiftRequests", cancel)
                })
            }
            p == "shifts-exchange" && m == "POST" -> reply(shiftsExchange(call.account(), Json.parseToJsonElement(call.body).jsonObject, ofOrg(schedule.labels, call)))
            p == "shifts-exchange/manual-assign" && m == "POST" -> {
                val account = call.account()
                val body = Json.parseToJsonElement(call.body).jsonObject
                val locationCall = callById(body.str("locationCallId"))
                val employeeId = body.str("employeeId")!!
                if (employeeId !in available(locationCall).map { it.str("id") }) throw ApiError(400, "bad_request", "Employee is not available")
                calls.change({ it === locationCall }) {
                    it.with("status", JsonPrimitive("CONFIRMED")).with("manualEmployeeId", JsonPrimitive(employeeId)).reviewedBy(account)
                }
                events.change({ it.str("id") == locationCall.str("timeScheduleEventId") }) { it.with("employeeId", JsonPrimitive(employeeId)) }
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
            p.startsWith("timeschedule/location-calls/") && m == "PATCH" -> {
                val account = call.account()
                val locationCall = callById(p.substringAfterLast('/'))
                val eventId = locationCall.str("timeScheduleEventId")
                val body = Json.parseToJsonElement(call.body).jsonObject
                val ids = body["locationIds"]?.takeIf { it !is JsonNull }?.jsonArray
                ids?.let {
                    val removed = locationCall.ids("locationIds") - it.map { id -> id.jsonPrimitive.content }.toSet()
                    // Responders from locations no longer called are declined.
                    openShiftRequests.change({ r -> r.str("eventId") == eventId && r.str("status") == "PENDING" &&
                        staffLocations(r.str("employeeId")).any { l -> l in removed } }) { r ->
                        r.with("status", JsonPrimitive("DISMISSED")).reviewedBy(account)
                    }
                }
                var changed = locationCall
                body.str("status")?.let { changed = changed.with("status", JsonPrimitive(it)).reviewedBy(account) }
                ids?.let { changed = changed.with("locationIds", it) }
                calls.change({ it === locationCall }) { changed }
                reply(JsonObject(changed.filterKeys { it in setOf("id", "timeScheduleEventId", "locationIds", "status") }))
            }
            p.startsWith("$org/") && p.endsWith("/change-status") && m == "POST" && !p.startsWith("$org/cancel-event/") -> {
                val status = Json.parseToJsonElement(call.body).jsonObject.str("status")!!
                schedule.answerOpenShift(p.removePrefix("$org/").removeSuffix("/change-status"), status, call.account(), store.memberOf(call).orgId)
                StubServer.Reply(204)
            }
            p == "mobile/organization/time-calendar-requests/by-employee-and-in-range" && m == "POST" -> {
                val account = call.account()
                val query = Json.parseToJsonElement(call.body).jsonObject
                val (from, to) = range(call.body)
                val applied = applied(account, query)
                reply(buildJsonObject {
                    put("responses", JsonArray(calendarRequests.filter {
                        val start = it.start()
                        start >= from && start < to && staffLocations(it.str("employeeId")).any { l -> l in applied } &&
                            statusMatches(query, it.str("status")!!)
                    }.map(::calendarRequestJson)))
                    put("filterLocationIds", JsonArray(applied.map(::JsonPrimitive)))
                })
            }
            p.startsWith("mobile/organization/time-calendar-requests/") && p.endsWith("/change-status") && m == "PUT" -> {
                val account = call.account()
                val id = p.split('/')[3]
                val request = calendarRequests.firstOrNull { it.str("id") == id } ?: throw ApiError(404, "not_found", "No such request")
                val body = Json.parseToJsonElement(call.body).jsonObject
                calendarRequests.change({ it === request }) {
                    it.with("status", body["status"]!!).with("managerComment", body["managerComment"] ?: JsonNull).reviewedBy(account)
                }
                // A confirmed request becomes the employee's calendar event, which his week and the admin week show; its
                // files are at the event's download paths too.
                if (body.str("status") == "CONFIRMED" && request.str("status") != "CONFIRMED") schedule.calendarEvents += buildJsonObject {
                    val eventId = UUID.randomUUID().toString()
                    put("id", eventId); put("employeeId", request.str("employeeId")); put("typeId", request.str("typeId"))
                    put("start", request.str("start")); put("end", request.str("end")); put("description", request.str("employeeComment"))
                    put("data", JsonArray(request.list("data").map {
                        schedule.files[schedule.calendarEventFile(store.memberOf(call).orgId, eventId, it.str("fileId"))] = schedule.files[it.str("path")]!!
                        buildJsonObject { put("fileId", it.str("fileId")); put("name", it.str("fileName")); put("mimeType", it.str("mimeType")) }
                    }))
                    put("confirmed", true); put("allDay", request.flag("allDay"))
                }
                StubServer.Reply(204)
            }
            p == "$org/cancel-event/by-employee-and-in-range" && m == "POST" -> {
                val account = call.account()
                val query = Json.parseToJsonElement(call.body).jsonObject
                val (from, to) = range(call.body)
                val applied = applied(account, query)
                reply(buildJsonObject {
                    put("responses", JsonArray(cancelRequests.filter {
                        val event = event(it.str("eventId"))
                        event.start() >= from && event.start() < to && event.str("locationId") in applied && statusMatches(query, it.str("status")!!)
                    }.map(::cancelRequestJson)))
                    put("filterLocationIds", JsonArray(applied.map(::JsonPrimitive)))
                })
            }
            p.startsWith("$org/cancel-event/update-by-manager/") && p.endsWith("/change-status") && m == "PUT" -> {
                val account = call.account()
                val request = cancelById(p.removePrefix("$org/cancel-event/update-by-manager/").removeSuffix("/change-status"))
                val status = Json.parseToJsonElement(call.body).jsonObject.str("status")!!
                cancelRequests.change({ it === request }) { it.with("status", JsonPrimitive(status)).reviewedBy(account) }
                // A confirmed cancellation leaves the shift open.
                if (status == "CONFIRMED") events.change({ it.str("id") == request.str("eventId") }) { JsonObject(it - "employeeId") }
                StubServer.Reply(204)
            }
            // The shift a colleague asks to be let off, offered to the caller: he may take it or decline.
            p == "mobile/personal/employee/skills" && m == "GET" -> reply(JsonArray(ofOrg(schedule.skills, call)))
            p.startsWith("mobile/personal/schedule/time-schedule-requests/cancel-event/") && m == "GET" -> {
                store.memberOf(call)
                val r = cancelById(p.substringAfterLast('/'))
                val event = event(r.str("eventId"))
                reply(buildJsonObject {
                    put("id", r.str("id")); put("employeeId", r.str("employeeId")); put("eventId", event.str("id"))
                    put("start", event.str("start")); put("end", event.str("end")); put("status", r.str("status"))
                    put("employeeAnswers", r["employeeAnswers"] ?: JsonArray(emptyList()))
                })
            }
            p.startsWith("mobile/personal/schedule/time-schedule-events/cancel-requests/") && m == "GET" -> {
                store.memberOf(call)
                val event = event(cancelById(p.substringAfterLast('/')).str("eventId"))
                reply(buildJsonObject {
                    put("id", event.str("id")); put("locationId", event.str("locationId")); put("employeeId", event.str("employeeId"))
                    put("start", event.str("start")); put("end", event.str("end")); put("description", event.str("description"))
                    put("skillIds", event["skillIds"] ?: JsonArray(emptyList()))
                    put("published", true)
                })
            }
            p.startsWith("mobile/personal/schedule/time-schedule-requests/cancel-event/update-by-employee/") && m == "PUT" -> {
                val me = store.memberOf(call).id
                val r = cancelById(p.substringAfterLast('/'))
                if (r.str("employeeId") == me) throw ApiError(403, "forbidden", "Own request")
                if (r.str("status") != "PENDING") throw ApiError(409, "conflict", "The request is closed")
                // Only the caller's own answer is taken from the body.
                val answer = Json.parseToJsonElement(call.body).jsonObject["employeeAnswers"]!!.jsonArray.map { it.jsonObject }
                    .firstOrNull { it.str("employeeId") == me } ?: throw ApiError(400, "bad_request", "No answer of the caller")
                cancelRequests.change({ it === r }) {
                    it.with("employeeAnswers", JsonArray(it.list("employeeAnswers").filter { a -> a.str("employeeId") != me } + answer))
                }
                StubServer.Reply(204)
            }
            else -> null
        }
    }

    private fun cancelById(id: String) = cancelRequests.firstOrNull { it.str("id") == id } ?: throw ApiError(404, "not_found", "No such request")

    private fun event(id: String?) = events.firstOrNull { it.str("id") == id } ?: throw ApiError(404, "not_found", "No such shift")

    private fun JsonObject.start() = Instant.parse(str("start"))

    /** The strings of a list field; null where it is missing or null, as a query that filters nothing. */
    private fun JsonObject.strings(key: String) = this[key]?.takeIf { it !is JsonNull }?.jsonArray?.map { it.jsonPrimitive.content }

    private fun JsonObject.ids(key: String) = strings(key).orEmpty()

    /** The names of a shift's skills. */
    private fun skillNames(event: JsonObject) = event.ids("skillIds").mapNotNull { id -> schedule.skills.firstOrNull { it.str("id") == id }?.str("name") }

    private fun ofOrg(items: List<JsonObject>, call: StubServer.Call) =
        store.memberOf(call).orgId.let { o -> items.filter { it.str("organizationId") == o }.map { JsonObject(it - "organizationId") } }

    private fun reply(json: JsonElement) = StubServer.Reply(json)

    /** The locations a list is shown for: the asked ones the caller manages, or all he manages. */
    private fun applied(account: Account, query: JsonObject): List<String> {
        val asked = query.strings("locationIds")
        return schedule.managedBy(account).filter { asked == null || it in asked }
    }

    private fun statusMatches(query: JsonObject, status: String) =
        query.strings("statuses")?.let { status in it } ?: true

    private fun range(body: String): Pair<Instant, Instant> = Json.parseToJsonElement(body).jsonObject.let {
        Instant.parse(it.str("start")) to Instant.parse(it.str("end"))
    }

    private fun callById(id: String?) = calls.firstOrNull { it.str("id") == id } ?: throw ApiError(404, "not_found", "No such location call")

    private fun staffLocations(employeeId: String?) = staff[employeeId]?.list("locations")?.mapNotNull { it.str("locationId") }.orEmpty()

    private fun skillsOf(employee: JsonObject) = employee.list("locations").flatMap { it.list("skills") }.map { it.str("skill")!! }.distinct()

    private fun person(employeeId: String?): JsonObject? {
        val fields = store.employees.firstOrNull { it.id == employeeId }?.fields
        return staff[employeeId]?.let { JsonObject((fields ?: JsonObject(emptyMap())) + it) }
    }

    /** Staff of the called locations without an event overlapping the called one. */
    private fun available(locationCall: JsonObject): List<JsonObject> {
        val event = event(locationCall.str("timeScheduleEventId"))
        val called = locationCall.ids("locationIds")
        return staff.keys.filter { id ->
            staffLocations(id).any { it in called } &&
                events.none { it.str("employeeId") == id && it.start() < Instant.parse(event.str("end")) && event.start() < Instant.parse(it.str("end")) }
        }.mapNotNull(::person)
    }

    private fun cardStatus(statuses: List<String?>) = when {
        "CONFIRMED" in statuses -> "CONFIRMED"
        "PENDING" in statuses -> "PENDING"
        else -> "DISMISSED"
    }

    /** The reviewer fields of a record, null where no one reviewed it. */
    private fun JsonObject?.reviewer() = listOf("reviewerEmail", "reviewerFirstName", "reviewerLastName").associateWith { this?.get(it) ?: JsonNull }

    /** The exchange's cards: open shifts with responders, and location calls out of (OUTPUT) or into (INPUT) the caller's locations. */
    private fun cards(mine: List<String>): List<Pair<JsonObject, JsonObject>> {
        val result = mutableListOf<Pair<JsonObject, JsonObject>>()
        events.forEach { event ->
            val requests = openShiftRequests.filter { it.str("eventId") == event.str("id") }
            val locationCall = calls.lastOrNull { it.str("timeScheduleEventId") == event.str("id") }
            fun card(type: String, status: String?, reviewed: JsonObject?) = JsonObject(buildJsonObject {
                put("type", type); put("timeScheduleEventId", event.str("id")); put("status", status)
                put("openShiftRequestIds", JsonArray(requests.map { it["id"]!! }))
                locationCall?.let {
                    put("callId", it.str("id")); put("locationIds", it["locationIds"]!!)
                    it.str("manualEmployeeId")?.let { id -> put("manualEmployeeId", id) }
                }
            } + reviewed.reviewer())
            when {
                locationCall != null && event.str("locationId") in mine ->
                    result += card("OUTPUT_SHIFT", locationCall.str("status"), locationCall) to event
                locationCall != null && locationCall.ids("locationIds").any { it in mine } ->
                    result += card("INPUT_SHIFT", locationCall.str("status"), locationCall) to event
                locationCall == null && requests.isNotEmpty() && event.str("locationId") in mine ->
                    result += card("OPEN_SHIFT", cardStatus(requests.map { it.str("status") }), requests.firstOrNull { "reviewerEmail" in it }) to event
            }
        }
        return result
    }

    private fun shiftsExchange(account: Account, query: JsonObject, labels: List<JsonObject>): JsonObject {
        val (from, to) = range(query.toString())
        val mine = applied(account, query)
        val types = query.strings("types")
        val shown = cards(mine).filter { (card, event) ->
            event.start() >= from && event.start() < to && statusMatches(query, card.str("status")!!) &&
                (types == null || card.str("type") in types)
        }
        val requests = openShiftRequests.filter { r -> shown.any { it.second.str("id") == r.str("eventId") } }
        val employeeIds = (requests.map { it.str("employeeId") } + shown.map { it.first.str("manualEmployeeId") }).filterNotNull().distinct()
        return buildJsonObject {
            put("cards", JsonArray(shown.map { it.first }))
            put("timeScheduleEvents", JsonArray(shown.map { it.second }.distinct().map { e ->
                buildJsonObject {
                    put("id", e.str("id")); put("description", e.str("description")); put("start", e.str("start")); put("end", e.str("end"))
                    put("skills", JsonArray(skillNames(e).map(::JsonPrimitive)))
                    put("positionName", schedule.positions.firstOrNull { it.str("id") == e.str("positionId") }?.str("name"))
                    put("locationId", e.str("locationId")); put("lunches", e["lunches"] ?: JsonArray(emptyList()))
                    put("strictLunch", e.flag("strictLunch")); put("paidLunch", e.flag("paidLunch"))
                    put("labelIds", e["labelIds"] ?: JsonArray(emptyList()))
                }
            }))
            put("employees", JsonArray(employeeIds.mapNotNull(::person).map { p ->
                JsonObject(p.filterKeys { it in setOf("id", "firstName", "lastName", "middleName", "positionName", "locations") })
            }))
            put("openShiftRequests", JsonArray(requests.map {
                JsonObject(it.filterKeys { k -> k in setOf("id", "employeeId", "status") } + it.reviewer())
            }))
            put("filterLocationIds", JsonArray(mine.map(::JsonPrimitive)))
            put("labels", JsonArray(labels))
        }
    }

    private fun JsonObject.flag(key: String) = this[key]?.jsonPrimitive?.boolean ?: false

    /** Pending open-shift cards, calendar-event and cancel requests of the caller's locations in a month (YYYY-MM). */
    private fun pendingCounts(account: Account, yearMonth: String?): List<Int> {
        val ym = YearMonth.parse(yearMonth ?: YearMonth.now(zone).toString())
        fun inMonth(i: Instant) = YearMonth.from(i.atZone(zone)) == ym
        val mine = schedule.managedBy(account)
        return listOf(
            cards(mine).count { (card, event) -> card.str("status") == "PENDING" && inMonth(event.start()) },
            calendarRequests.count { it.str("status") == "PENDING" && inMonth(it.start()) && staffLocations(it.str("employeeId")).any { l -> l in mine } },
            cancelRequests.count { r -> event(r.str("eventId")).let { r.str("status") == "PENDING" && inMonth(it.start()) && it.str("locationId") in mine } },
        )
    }

    private fun calendarRequestJson(r: JsonObject): JsonObject {
        val type = schedule.types.firstOrNull { it.str("id") == r.str("typeId") }
        val employee = person(r.str("employeeId"))
        return JsonObject(buildJsonObject {
            put("id", r.str("id")); put("name", type?.str("name")); put("color", type?.str("color"))
            put("start", r.str("start")); put("end", r.str("end")); put("allDay", r.flag("allDay"))
            put("employeeComment", r.str("employeeComment")); put("managerComment", r.str("managerComment")); put("status", r.str("status"))
            put("data", r["data"] ?: JsonArray(emptyList()))
            put("employeeId", r.str("employeeId"))
            put("employeeFirstName", employee?.str("firstName")); put("employeeLastName", employee?.str("lastName"))
        } + r.reviewer())
    }

    private fun cancelRequestJson(r: JsonObject): JsonObject {
        val event = event(r.str("eventId"))
        val employee = person(r.str("employeeId"))
        return JsonObject(buildJsonObject {
            put("id", r.str("id")); put("status", r.str("status")); put("shiftDescription", event.str("description"))
            put("shiftStart", event.str("start")); put("shiftEnd", event.str("end"))
            put("shiftSkill", skillNames(event).firstOrNull())
            put("shiftLocationName", schedule.locations.firstOrNull { it.str("id") == event.str("locationId") }?.str("name"))
            put("shiftLunches", event["lunches"] ?: JsonArray(emptyList())); put("shiftStrictLunch", event.flag("strictLunch")); put("shiftPaidLunch", event.flag("paidLunch"))
            put("employeeId", r.str("employeeId"))
            put("employeeFirstName", employee?.str("firstName")); put("employeeLastName", employee?.str("lastName"))
            put("employeePositionName", employee?.str("positionName"))
            put("employeeSkills", JsonArray(employee?.let(::skillsOf).orEmpty().map(::JsonPrimitive)))
        } + r.reviewer())
    }
}

internal fun JsonObject.list(key: String) = this[key]?.takeIf { it !is JsonNull }?.jsonArray?.map { it.jsonObject }.orEmpty()
