// Stand-in for the app's backend (stubs/server): reports and papers — the positions (the account area's),
// the access-event journal (paged, by range and order) and an event's data, an employee's day
// records, the fouls report, the papers with statuses computed from their dates, paper types, file downloads.
package stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset

class ReportsRoutes(private val store: Store) : StubServer.Routes {
    private val seed = store.seed["reports"]?.jsonObject ?: JsonObject(emptyMap())

    /** Seeded days count from the day the stand-in starts (UTC). */
    private val today: LocalDate = LocalDate.now(ZoneOffset.UTC)

    private fun list(key: String) = seed[key]?.jsonArray?.map { it.jsonObject }.orEmpty()
    private fun day(o: JsonObject, key: String) = today.minusDays(o[key]?.jsonPrimitive?.long ?: 0)
    private fun at(date: LocalDate, time: String?) = date.atTime(LocalTime.parse(time ?: "00:00:00")).toInstant(ZoneOffset.UTC)

    private class Event(val id: String, val orgId: String, val employeeId: String?, val dateTime: Instant, val json: JsonObject)
    private class Span(val start: Instant, val end: Instant, val json: JsonObject)
    private class DayRecord(val employeeId: String, val date: LocalDate, val intervals: List<Span>, val fouls: List<Span>, val json: JsonObject)

    private val events = list("accessEvents").map {
        Event(it.str("id")!!, it.str("organizationId")!!, it.str("employeeId"), at(day(it, "daysAgo"), it.str("time")), it)
    }
    private val dayRecords = list("dayRecords").map { r ->
        val date = day(r, "daysAgo")
        fun spans(key: String) = r[key]?.jsonArray?.map { it.jsonObject }.orEmpty()
            .map { Span(at(date, it.str("start")), at(date, it.str("end")), it) }
        DayRecord(r.str("employeeId")!!, date, spans("intervals"), spans("fouls"), r)
    }

    override fun route(call: StubServer.Call): StubServer.Reply? {
        val path = call.path.removePrefix("/api/v1/")
        val org = "mobile/organization/"
        return when {
            path == "${org}employee-positions" && call.method == "GET" -> {
                val orgId = store.memberOf(call).orgId
                json(JsonArray(store.seed["account"]!!.jsonObject["positions"]!!.jsonArray.map { it.jsonObject }
                    .filter { it.str("organizationId") == orgId }.map { JsonObject(it - "organizationId") }))
            }
            path == "${org}report/access-event/page" && call.method == "POST" -> json(eventsPage(call, store.memberOf(call).orgId))
            path.startsWith("${org}report/access-event/") && call.method == "GET" ->
                json(eventData(store.memberOf(call).orgId, path.removePrefix("${org}report/access-event/")))
            path == "${org}employee-record" && call.method == "POST" -> json(employeeRecord(call, store.memberOf(call).orgId))
            path == "${org}fouls/all" && call.method == "POST" -> json(allFouls(call, store.memberOf(call).orgId))
            // This area keeps no shifts: the fouls report asks for the range's shifts and gets none.
            path == "${org}schedule/time-schedule-events" && call.method == "POST" -> {
                store.memberOf(call).orgId
                json(JsonArray(emptyList()))
            }
            path == "${org}papers" && call.method == "POST" -> json(papers(call, store.memberOf(call).orgId))
            path == "${org}paper-types" && call.method == "GET" -> json(ofOrg("paperTypes", store.memberOf(call).orgId))
            // Only the papers' files: the requests' and the schedule's downloads share the prefix.
            path.startsWith("file-download/") && call.method == "GET" && seed["files"]?.jsonObject?.containsKey(path.removePrefix("file-download/")) == true -> {
                call.account()
                val content = seed["files"]!!.jsonObject[path.removePrefix("file-download/")]!!.jsonPrimitive.content
                StubServer.Reply(200, content, "text/plain; charset=utf-8")
            }
            else -> null
        }
    }

    private fun json(value: JsonElement) = StubServer.Reply(value)

    private fun employees(orgId: String) = store.employees.filter { it.orgId == orgId }

    private fun employeeJson(e: EmployeeRecord): JsonObject =
        JsonObject(mapOf("id" to JsonPrimitive(e.id), "organizationId" to JsonPrimitive(e.orgId)) + e.fields)

    private fun ofOrg(key: String, orgId: String) = JsonArray(list(key).filter { it.str("organizationId") == orgId }
        .map { JsonObject(it - "organizationId") })

    private fun body(call: StubServer.Call) = Json.parseToJsonElement(call.body).jsonObject

    /** One page of the organisation's events in [start, end], ordered by time as the sort asks. */
    private fun eventsPage(call: StubServer.Call, orgId: String): JsonObject {
        val request = body(call)
        val start = Instant.parse(request.str("start"))
        val end = Instant.parse(request.str("end"))
        val page = call.query["page"]?.toInt() ?: request["page"]?.jsonPrimitive?.int ?: 0
        val size = call.query["size"]?.toInt() ?: request["size"]?.jsonPrimitive?.int ?: 20
        val descending = (call.query["sort"] ?: request.str("sort")).orEmpty().endsWith(",desc")
        val found = events.filter { it.orgId == orgId && it.dateTime >= start && it.dateTime <= end }
            .sortedBy { it.dateTime }.let { if (descending) it.reversed() else it }
        return buildJsonObject {
            put("totalCount", found.size)
            put("data", JsonArray(found.drop(page * size).take(size).map {
                buildJsonObject {
                    put("id", it.id)
                    put("dateTime", it.dateTime.toString())
                    put("employeeId", it.employeeId?.let(::JsonPrimitive) ?: JsonNull)
                    put("type", it.json.str("type"))
                    put("direction", it.json.str("direction"))
                }
            }))
        }
    }

    private fun eventData(orgId: String, id: String): JsonObject {
        val event = events.firstOrNull { it.id == id && it.orgId == orgId } ?: throw ApiError(404, "not_found", "No event $id")
        val employee = employees(orgId).firstOrNull { it.id == event.employeeId }
        val point = list("accessPoints").firstOrNull { it.str("id") == event.json.str("accessPointId") }
        return buildJsonObject {
            put("event", buildJsonObject {
                put("id", event.id)
                put("dateTime", event.dateTime.toString())
                listOf("type", "direction", "identifierType").forEach { key -> event.json.str(key)?.let { put(key, it) } }
                listOf("latitude", "longitude", "fakeFace").forEach { key -> event.json[key]?.let { put(key, it) } }
            })
            employee?.let { put("employee", employeeJson(it)) }
            point?.let { put("accessPoint", JsonObject(it - "organizationId")) }
            put("dataHeaders", JsonArray(emptyList()))
        }
    }

    /** The employee's day records in [startDate, endDate]; accounted time is the sum of the day's intervals. */
    private fun employeeRecord(call: StubServer.Call, orgId: String): JsonObject {
        val request = body(call)
        val employeeId = request.str("employeeId")
        if (employees(orgId).none { it.id == employeeId }) throw ApiError(404, "not_found", "No employee $employeeId")
        val start = LocalDate.parse(request.str("startDate"))
        val end = LocalDate.parse(request.str("endDate"))
        val days = dayRecords.filter { it.employeeId == employeeId && it.date in start..end }
        fun millis(spans: List<Span>) = spans.sumOf { Duration.between(it.start, it.end).toMillis() }
        return buildJsonObject {
            put("dayRecords", JsonArray(days.map {
                buildJsonObject {
                    put("shiftDate", it.date.toString())
                    put("shiftType", it.json.str("shiftType"))
                    put("totalWorkedMillis", it.json["totalWorkedMillis"]?.jsonPrimitive?.long ?: millis(it.intervals))
                    put("accountedTimeMillis", millis(it.intervals))
                }
            }))
            put("daySummaries", JsonArray(days.map { d ->
                buildJsonObject {
                    put("shiftDate", d.date.toString())
                    put("intervals", JsonArray(d.intervals.map {
                        buildJsonObject {
                            put("contourId", it.json.str("contourId"))
                            put("intervalStart", it.start.toString())
                            put("intervalEnd", it.end.toString())
                        }
                    }))
                    put("fouls", JsonArray(d.fouls.map(::foulJson)))
                }
            }))
            put("contours", ofOrg("contours", orgId))
        }
    }

    private fun foulJson(foul: Span) = buildJsonObject {
        put("foulType", foul.json.str("foulType"))
        put("foulStart", foul.start.toString())
        put("foulEnd", foul.end.toString())
        put("foulTime", foul.start.toString())
    }

    /** The fouls of the asked employees (all, when none are named) starting in the interval. */
    private fun allFouls(call: StubServer.Call, orgId: String): JsonObject {
        val request = body(call)
        val start = Instant.parse(request.str("intervalStart"))
        val end = Instant.parse(request.str("intervalEnd"))
        val asked = request["employeeIds"]?.takeIf { it !is JsonNull }?.jsonArray?.map { it.jsonPrimitive.content }
            ?.takeIf { it.isNotEmpty() }
        val staff = employees(orgId).filter { asked == null || it.id in asked }
        val fouls = dayRecords.filter { r -> staff.any { it.id == r.employeeId } }
            .flatMap { r -> r.fouls.filter { it.start >= start && it.start <= end }.map { r.employeeId to it } }
        return buildJsonObject {
            put("employees", JsonArray(staff.filter { e -> fouls.any { it.first == e.id } }.map(::employeeJson)))
            put("fouls", JsonArray(fouls.map { (employeeId, foul) -> JsonObject(mapOf("employeeId" to JsonPrimitive(employeeId)) + foulJson(foul)) }))
        }
    }

    /** Papers on the asked day: expired before it, expiring within 30 days of it, else active. */
    private fun papers(call: StubServer.Call, orgId: String): JsonObject {
        val date = Instant.parse(body(call).str("dateTime")).atZone(ZoneOffset.UTC).toLocalDate()
        val staff = employees(orgId)
        val types = list("paperTypes").filter { it.str("organizationId") == orgId }
        val papers = list("papers").filter { p -> staff.any { it.id == p.str("employeeId") } }.map { p ->
            val expiration = today.plusDays(p["expiresInDays"]?.jsonPrimitive?.long ?: 0)
            val json = buildJsonObject {
                put("paperId", p.str("paperId"))
                put("employeeId", p.str("employeeId"))
                put("paperName", types.firstOrNull { it.str("id") == p.str("paperTypeId") }?.str("name"))
                put("expirationTime", expiration.toString())
                put("startDate", at(day(p, "startDaysAgo"), null).toString())
                put("attachments", p["attachments"] ?: JsonArray(emptyList()))
            }
            when {
                expiration < date -> "expired"
                expiration <= date.plusDays(30) -> "expiring"
                else -> "active"
            } to json
        }
        return buildJsonObject {
            listOf("expiring", "expired", "active").forEach { status ->
                put(status, JsonArray(papers.filter { it.first == status }.map { it.second }))
            }
            put("employees", JsonArray(staff.filter { e -> papers.any { it.second.str("employeeId") == e.id } }.map(::employeeJson)))
        }
    }
}
