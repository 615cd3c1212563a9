// Stand-in for the app's backend (stubs/server): the summary tab — the personal dashboard (the caller's current and
// upcoming shifts, unread messages, the week's counts), the admin dashboard's counters of a day and its widgets:
// employees at work and without a shift, fouls (absent, late, early leave), access errors and their photos,
// birthdays, the day's calendar events. Seed: the "summary" key of seed.json (shifts, access events and calendar
// events of the organisation's employees of "employees", days counted back from today, UTC).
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
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.MonthDay
import java.time.ZoneOffset
import java.util.Base64

class SummaryRoutes(private val store: Store, private val confirmations: ConfirmationsRoutes) : StubServer.Routes {
    private val seed = store.seed["summary"]?.jsonObject ?: JsonObject(emptyMap())
    private val today: LocalDate = LocalDate.now(ZoneOffset.UTC)

    private class Shift(val employeeId: String, val start: Instant, val end: Instant, val json: JsonObject)
    private class Event(val id: String, val employeeId: String, val time: Instant, val json: JsonObject) {
        val opens get() = json.str("direction") == "IN"
        fun failed(check: String) = json[check]?.jsonPrimitive?.boolean == true
    }

    private fun list(key: String) = seed[key]?.jsonArray?.map { it.jsonObject }.orEmpty()
    private fun at(o: JsonObject, time: String) =
        today.minusDays(o["daysAgo"]?.jsonPrimitive?.long ?: 0).atTime(LocalTime.parse(o.str(time)!!)).toInstant(ZoneOffset.UTC)

    private val shifts = list("shifts").map { Shift(it.str("employeeId")!!, at(it, "start"), at(it, "end"), it) }
    private val events = list("accessEvents").map { Event(it.str("id")!!, it.str("employeeId")!!, at(it, "time"), it) }
    private val calendarEvents = list("calendarEvents").map { Triple(at(it, "start"), at(it, "end"), it) }
    private val photos = seed["photos"]?.jsonObject.orEmpty().mapValues { Base64.getDecoder().decode(it.value.jsonPrimitive.content) }

    override fun route(call: StubServer.Call): StubServer.Reply? {
        val p = call.path.removePrefix("/api/v1/")
        val org = "mobile/organization/"
        val key = "${call.method} $p"
        return synchronized(store) {
            when {
                key == "POST ${org}summary" -> reply(summary(store.memberOf(call).orgId, day(call)))
                key == "POST ${org}summary-at-work" -> store.memberOf(call).orgId.let { o ->
                    val atWork = atWork(o, day(call))
                    reply(buildJsonObject {
                        put("summary", JsonArray(atWork.map { e -> buildJsonObject { put("employeeId", e.employeeId); put("contourId", e.json.str("contourId")) } }))
                        put("employees", employees(o, atWork.map { it.employeeId }))
                        put("contours", JsonArray(ofOrg(store.seed["reports"]?.jsonObject?.get("contours"), o)))
                    })
                }
                key == "GET ${org}free-employees" -> store.memberOf(call).orgId.let { o ->
                    reply(employees(o, free(o, LocalDate.parse(call.query["date"]))))
                }
                key == "POST ${org}fouls/absent" -> fouls(call, ::absent)
                key == "POST ${org}fouls/late-come" -> fouls(call, ::late)
                key == "POST ${org}fouls/early-leave" -> fouls(call, ::early)
                key == "POST ${org}fouls/photo" -> access(call, "photoVerificationFailed")
                key == "POST ${org}fouls/gps" -> access(call, "locationCheckFailed")
                key == "POST ${org}fouls/alcohol" -> access(call, "alcoholTestFailed")
                key.startsWith("GET ${org}fouls/photo/") -> {
                    val orgId = store.memberOf(call).orgId
                    val id = p.removePrefix("${org}fouls/photo/").substringBefore("/")
                    val bytes = if (p.endsWith("/employee-photo")) store.employees.firstOrNull { it.id == id && it.orgId == orgId }
                        ?.let { store.seed["account"]?.jsonObject?.get("photos")?.jsonObject?.str(it.id) }?.let { Base64.getDecoder().decode(it) }
                    else photos[id]?.takeIf { events.any { e -> e.id == id && member(orgId, e.employeeId) } }
                    bytes?.let { StubServer.Reply(200, type = "image/png", bytes = it) } ?: throw ApiError(404, "not_found", "No photo")
                }
                key == "GET ${org}employees/birthday/upcoming" -> store.memberOf(call).orgId.let { o ->
                    val since = LocalDate.parse(call.query["since"])
                    val days = (0L..30L).map { MonthDay.from(since.plusDays(it)) }.toSet()
                    reply(employees(o, staff(o).filter { e -> e.fields.str("dateOfBirth")?.let { MonthDay.from(LocalDate.parse(it)) } in days }.map { it.id }))
                }
                key == "POST ${org}time-calendar-events" -> store.memberOf(call).orgId.let { o ->
                    val request = body(call)
                    val start = Instant.parse(request.str("startDateTime"))
                    val end = Instant.parse(request.str("endDateTime"))
                    val asked = request["employeeIds"]?.takeIf { it !is JsonNull }?.jsonArray?.map { it.jsonPrimitive.content }
                    reply(JsonArray(calendarEvents.filter { (s, e, json) ->
                        member(o, json.str("employeeId")!!) && (asked == null || json.str("employeeId") in asked) && s <= end && e >= start
                    }.map { (s, e, json) -> JsonObject(json - "daysAgo" - "organizationId" + mapOf("start" to JsonPrimitive(s.toString()), "end" to JsonPrimitive(e.toString()))) }))
                }
                key == "GET ${org}calendars-event-types" -> reply(JsonArray(ofOrg(seed["calendarEventTypes"], store.memberOf(call).orgId)))
                key == "GET mobile/personal/employee-positions" -> reply(JsonArray(ofOrg(store.seed["account"]?.jsonObject?.get("positions"), store.memberOf(call).orgId)))
                key == "GET mobile/personal/schedule/shifts" -> reply(JsonArray(ofOrg(seed["shiftTemplates"], store.memberOf(call).orgId)))
                key == "POST mobile/personal/summary" -> reply(personal(store.memberOf(call), LocalDate.parse(body(call).str("date"))))
                else -> null
            }
        }
    }

    private fun reply(value: JsonElement) = StubServer.Reply(value)
    private fun body(call: StubServer.Call) = Json.parseToJsonElement(call.body).jsonObject
    private fun day(call: StubServer.Call): LocalDate = Instant.parse(body(call).str("dateTime")).atZone(ZoneOffset.UTC).toLocalDate()
    private fun ofOrg(items: JsonElement?, orgId: String) =
        items?.jsonArray.orEmpty().map { it.jsonObject }.filter { it.str("organizationId") == orgId }.map { JsonObject(it - "organizationId") }

    private fun staff(orgId: String) = store.employees.filter { it.orgId == orgId && it.fields["fired"]?.jsonPrimitive?.boolean != true }
    private fun member(orgId: String, employeeId: String) = store.employees.any { it.id == employeeId && it.orgId == orgId }
    private fun employees(orgId: String, ids: Collection<String>) = JsonArray(staff(orgId).filter { it.id in ids }.map {
        JsonObject(mapOf("id" to JsonPrimitive(it.id), "organizationId" to JsonPrimitive(it.orgId)) + it.fields)
    })

    private fun on(date: LocalDate, time: Instant) = time.atZone(ZoneOffset.UTC).toLocalDate() == date
    private fun shiftsOn(orgId: String, date: LocalDate) = shifts.filter { member(orgId, it.employeeId) && on(date, it.start) }
    private fun eventsIn(employeeId: String, from: Instant, to: Instant) = events.filter { it.employeeId == employeeId && it.time >= from && it.time <= to }

    /** Employees whose last event of the day opens an interval. */
    private fun atWork(orgId: String, date: LocalDate) = events.filter { member(orgId, it.employeeId) && on(date, it.time) }
        .groupBy { it.employeeId }.values.map { it.maxBy { e -> e.time } }.filter { it.opens }

    private fun free(orgId: String, date: LocalDate) = staff(orgId).map { it.id }.filter { id -> shiftsOn(orgId, date).none { it.employeeId == id } }

    /** Fouls of the day as (employee, start, end): a started shift without an IN, the first IN after the start, the last OUT before the end. */
    private fun absent(orgId: String, date: LocalDate) = shiftsOn(orgId, date).filter { it.start <= Instant.now() }
        .filter { s -> eventsIn(s.employeeId, s.start, s.end).none { it.opens } }
        .map { Triple(it.employeeId, it.start, minOf(it.end, Instant.now())) }

    private fun late(orgId: String, date: LocalDate) = shiftsOn(orgId, date).mapNotNull { s ->
        eventsIn(s.employeeId, s.start.minus(Duration.ofHours(2)), s.end).filter { it.opens }.minByOrNull { it.time }
            ?.takeIf { it.time > s.start }?.let { Triple(s.employeeId, s.start, it.time) }
    }

    private fun early(orgId: String, date: LocalDate) = shiftsOn(orgId, date).filter { it.end <= Instant.now() }.mapNotNull { s ->
        eventsIn(s.employeeId, s.start, s.end.plus(Duration.ofHours(2))).maxByOrNull { it.time }
            ?.takeIf { !it.opens && it.time < s.end }?.let { Triple(s.employeeId, it.time, s.end) }
    }

    private fun fouls(call: StubServer.Call, of: (String, LocalDate) -> List<Triple<String, Instant, Instant>>): StubServer.Reply {
        val orgId = store.memberOf(call).orgId
        val fouls = of(orgId, day(call))
        return reply(buildJsonObject {
            put("fouls", JsonArray(fouls.map { (id, start, end) ->
                buildJsonObject { put("employeeId", id); put("foulStart", start.toString()); put("foulEnd", end.toString()) }
            }))
            put("employees", employees(orgId, fouls.map { it.first }))
        })
    }

    private fun accessFouls(orgId: String, date: LocalDate, check: String) =
        events.filter { member(orgId, it.employeeId) && on(date, it.time) && it.failed(check) }

    private fun access(call: StubServer.Call, check: String): StubServer.Reply {
        val orgId = store.memberOf(call).orgId
        val fouls = accessFouls(orgId, day(call), check)
        return reply(buildJsonObject {
            put("fouls", JsonArray(fouls.map {
                buildJsonObject { put("eventId", it.id); put("employeeId", it.employeeId); put("foulTime", it.time.toString()) }
            }))
            put("employees", employees(orgId, fouls.map { it.employeeId }))
        })
    }

    /** The day's counters, each the size of its widget's list. */
    private fun summary(orgId: String, date: LocalDate) = buildJsonObject {
        val papers = store.seed["reports"]?.jsonObject?.get("papers")?.jsonArray.orEmpty().map { it.jsonObject }
            .filter { p -> staff(orgId).any { it.id == p.str("employeeId") } }
            .map { LocalDate.now(ZoneOffset.UTC).plusDays(it["expiresInDays"]?.jsonPrimitive?.long ?: 0) }
        put("totalEmployeesCount", staff(orgId).size)
        put("freeEmployeesCount", free(orgId, date).size)
        put("atWork", atWork(orgId, date).size)
        put("latecomers", late(orgId, date).size)
        put("absent", absent(orgId, date).size)
        put("earlyLeave", early(orgId, date).size)
        put("photoVerificationErrors", accessFouls(orgId, date, "photoVerificationFailed").size)
        put("alcoholCheckErrors", accessFouls(orgId, date, "alcoholTestFailed").size)
        put("gpsCheckErrors", accessFouls(orgId, date, "locationCheckFailed").size)
        put("employeePapersExpires", papers.count { it >= date && it <= date.plusDays(30) })
        put("employeePapersExpired", papers.count { it < date })
        // The confirmations are the confirmations area's.
        val (confirmed, unchecked) = confirmations.counts(orgId, date)
        put("confirmedConfirmations", confirmed)
        put("uncheckedConfirmations", unchecked)
    }

    /** The caller's current and upcoming shifts from [date], unread messages, and the counts of the week of [date]. */
    private fun personal(me: EmployeeRecord, date: LocalDate) = buildJsonObject {
        val mine = shifts.filter { it.employeeId == me.id }.sortedBy { it.start }
        fun wire(s: Shift) = JsonObject(s.json - "daysAgo" + mapOf("employeeId" to JsonPrimitive(s.employeeId),
            "start" to JsonPrimitive(s.start.toString()), "end" to JsonPrimitive(s.end.toString()), "published" to JsonPrimitive(true)))
        val monday = date.with(DayOfWeek.MONDAY).atStartOfDay().toInstant(ZoneOffset.UTC)
        val week = mine.filter { it.start >= monday && it.start < monday.plus(Duration.ofDays(7)) }
        val attended = week.filter { s -> eventsIn(me.id, s.start.minus(Duration.ofHours(2)), s.end).any { it.opens } }
        put("currentAndUpcomingAssignedShifts", JsonArray(mine.filter { it.end >= Instant.now() }.map(::wire)))
        put("recentUnreadMessages", JsonArray(store.seed["account"]?.jsonObject?.get("messages")?.jsonArray.orEmpty().map { it.jsonObject }
            .filter { it.str("employeeId") == me.id && it.str("readTime") == null }.take(5).map { m ->
                val sender = store.employees.firstOrNull { it.id == m.str("senderEmployeeId") }?.fields
                JsonObject(m - "senderEmployeeId" + ("sender" to JsonPrimitive(listOfNotNull(sender?.str("lastName"), sender?.str("firstName")).joinToString(" "))))
            }))
        put("attendedShiftsPerWeekAmount", attended.size)
        put("assignedShifts", JsonArray(week.map(::wire)))
        put("attendedHoursPerWeekInMillis", attended.sumOf { s ->
            eventsIn(me.id, s.start.minus(Duration.ofHours(2)), s.end.plus(Duration.ofHours(2))).let { e ->
                val start = e.filter { it.opens }.minOfOrNull { it.time }
                val end = e.filter { !it.opens }.maxOfOrNull { it.time } ?: minOf(Instant.now(), s.end)
                if (start == null) 0L else Duration.between(start, end).toMillis()
            }
        })
        put("assignedHoursInMillis", week.sumOf { Duration.between(it.start, it.end).toMillis() })
    }
}
