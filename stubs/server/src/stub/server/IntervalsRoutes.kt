// Stand-in for the app's backend (stubs/server): employees' intervals for administrators — the joined intervals of a
// range per day (auto work intervals seeded, manual ones as posted), turning auto ones off and on, manual ones added,
// changed and deleted (an overlap is refused with 422), and the contours, reasons, projects, tasks and auditors they name.
package stub.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.UUID

/** One interval of an employee: auto (from the clock, may be off) or manual (as posted, [fields] are the DTO's). */
class StoredInterval(val id: String, val employeeId: String, val manual: Boolean, var start: Instant, var end: Instant?,
                     var active: Boolean, var fields: JsonObject)

class IntervalsRoutes(private val store: Store) : StubServer.Routes {
    private val seed = store.seed["intervals"]?.jsonObject ?: JsonObject(emptyMap())
    private fun seeded(area: String?, key: String) =
        (area?.let { store.seed[it]?.jsonObject } ?: seed)[key]?.jsonArray?.map { it.jsonObject } ?: emptyList()
    private val zone = ZoneId.systemDefault()

    /** The seeded intervals lie on days counted from today ("day": 0 today, -1 yesterday), at local times. */
    val intervals = LinkedHashMap<String, StoredInterval>().apply {
        seeded(null, "intervals").forEach {
            val day = LocalDate.now(zone).plusDays(it["day"]!!.jsonPrimitive.int.toLong())
            fun at(key: String) = it.str(key)?.let { t -> day.atTime(LocalTime.parse(t)).atZone(zone).toInstant() }
            put(it.str("id")!!, StoredInterval(it.str("id")!!, it.str("employeeId")!!, it["manual"]?.jsonPrimitive?.boolean ?: false,
                at("start")!!, at("end"), it["active"]?.jsonPrimitive?.boolean ?: true,
                JsonObject(it.filterKeys { k -> k in setOf("intervalType", "timeTrackingContourId", "timeTrackingReasonId", "altererAccountId") })))
        }
    }
    init { synchronized(all) { all[store] = this } }

    override fun route(call: StubServer.Call): StubServer.Reply? {
        val p = call.path.removePrefix("/api/v1/")
        val org = "mobile/organization/"
        val key = "${call.method} $p"
        val tasks = Regex("GET ${org}access/reason/tasks/employee/([^/]+)/date").matchEntire(key)
        val one = Regex("(DELETE|PUT) ${org}time-tracking/intervals/(all|auto|manual)/([^/]+)").matchEntire(key)
        if (key !in setOf("POST ${org}time-tracking/intervals", "POST ${org}time-tracking/intervals/manual", "GET ${org}contours",
                "GET ${org}access-pass-reasons", "GET ${org}projects", "GET auditors") && tasks == null && one == null) return null
        val orgId = store.memberOf(call).orgId
        return synchronized(this) {
            when {
                key == "POST ${org}time-tracking/intervals" -> json(joined(parse(call.body), orgId))
                key == "POST ${org}time-tracking/intervals/manual" -> { save(parse(call.body), null, call, orgId); StubServer.Reply(204) }
                key == "GET ${org}contours" -> json(ofOrg(seeded("reports", "contours"), orgId))
                key == "GET ${org}access-pass-reasons" -> json(ofOrg(seeded("timeClock", "reasons"), orgId))
                key == "GET ${org}projects" -> json(ofOrg(seeded("timeClock", "projects"), orgId))
                key == "GET auditors" -> json(JsonArray(store.employees.filter { it.orgId == orgId }.mapNotNull { e ->
                    store.accounts[e.accountId]?.let { buildJsonObject { put("id", it.id); put("email", it.email) } }
                }))
                tasks != null -> json(ofOrg(seeded("timeClock", "tasks").filter { t ->
                    t["employeeIds"]?.jsonArray?.any { it.jsonPrimitive.content == tasks.groupValues[1] } == true
                }, orgId))
                else -> {
                    val (method, kind, id) = one!!.destructured
                    val interval = intervals[id]?.takeIf { ofOrg(it.employeeId, orgId) }
                        ?: throw ApiError(404, "not_found", "No interval $id")
                    when ("$method $kind") {
                        // A manual interval is deleted; an auto one is turned off.
                        "DELETE all" -> if (interval.manual) intervals.remove(id) else interval.active = false
                        "PUT auto" -> interval.active = true
                        "PUT manual" -> save(parse(call.body), interval, call, orgId)
                        else -> throw ApiError(405, "method_not_allowed", key)
                    }
                    StubServer.Reply(204)
                }
            }
        }
    }

    private fun ofOrg(employeeId: String?, orgId: String) = store.employees.any { it.id == employeeId && it.orgId == orgId }
    private fun ofOrg(items: List<JsonObject>, orgId: String) =
        JsonArray(items.filter { it.str("organizationId") == orgId }.map { JsonObject(it - "organizationId") })

    /** Stores a posted manual interval; one posted with an auto interval's id stands in for it, which is turned off. */
    private fun save(body: JsonObject, old: StoredInterval?, call: StubServer.Call, orgId: String) {
        val employeeId = body.str("employeeId")
        if (!ofOrg(employeeId, orgId)) throw ApiError(400, "bad_request", "Unknown employee")
        val start = Instant.parse(body.str("intervalStart")!!)
        val end = body.str("intervalEnd")?.let(Instant::parse)
        if (end != null && end < start) throw ApiError(400, "bad_request", "The interval ends before it starts")
        val replaced = body.str("id")?.let { intervals[it] }?.takeIf { !it.manual }
        val overlaps = intervals.values.any {
            it !== old && it !== replaced && it.employeeId == employeeId && it.active &&
                it.start < (end ?: Instant.MAX) && start < (it.end ?: Instant.MAX)
        }
        if (overlaps) throw ApiError(422, "interval_intersects", "The interval intersects with another one")
        replaced?.active = false
        val id = old?.id ?: body.str("id")?.takeIf { replaced == null && it !in intervals } ?: UUID.randomUUID().toString()
        val fields = JsonObject(body + mapOf("altererAccountId" to JsonPrimitive(call.account().id),
            "modificationTime" to JsonPrimitive(Instant.now().toString())))
        intervals[id] = StoredInterval(id, employeeId!!, true, start, end, true, fields)
    }

    /** Per employee asked for, one entry a day of [queryStart, queryEnd) with the intervals starting that day. */
    private fun joined(request: JsonObject, orgId: String): JsonArray = buildJsonArray {
        val from = LocalDateTime.parse(request.str("queryStart")!!).toLocalDate()
        val to = LocalDateTime.parse(request.str("queryEnd")!!).toLocalDate()
        request["employeeIds"]!!.jsonArray.map { it.jsonPrimitive.content }.filter { ofOrg(it, orgId) }.forEach { employeeId ->
            add(buildJsonObject {
                put("employeeId", employeeId)
                put("intervals", buildJsonArray {
                    generateSequence(from) { it.plusDays(1) }.takeWhile { it < to }.forEach { day ->
                        val dayStart = day.atStartOfDay(zone).toInstant()
                        val ofDay = intervals.values.filter { it.employeeId == employeeId && it.start.atZone(zone).toLocalDate() == day }
                            .sortedBy { it.start }
                        add(buildJsonObject {
                            put("shiftDate", day.toString())
                            put("shiftStart", dayStart.toString())
                            put("shiftEnd", day.plusDays(1).atStartOfDay(zone).toInstant().toString())
                            put("workIntervals", JsonArray(ofDay.filter { !it.manual }.map { auto(it) }))
                            put("manualIntervals", JsonArray(ofDay.filter { it.manual }.map { dto(it) }))
                            put("autoClosingIntervals", JsonArray(emptyList()))
                            put("resultingIntervals", resulting(ofDay.filter { it.active }))
                        })
                    }
                })
            })
        }
    }

    private fun dto(interval: StoredInterval) = JsonObject(interval.fields + buildJsonObject {
        put("id", interval.id); put("employeeId", interval.employeeId)
        put("intervalStart", interval.start.toString()); put("intervalEnd", interval.end?.toString())
    })

    private fun auto(interval: StoredInterval) = JsonObject(dto(interval) + buildJsonObject {
        put("directionStart", "IN"); put("directionEnd", if (interval.end != null) "OUT" else null)
        put("lastOpenInterval", interval.end == null); put("active", interval.active); put("accounted", true)
    })

    /** The union of the active intervals, as ranges. */
    private fun resulting(active: List<StoredInterval>): JsonElement = buildJsonArray {
        val merged = mutableListOf<Pair<Instant, Instant?>>()
        active.sortedBy { it.start }.forEach { i ->
            val last = merged.lastOrNull()
            if (last != null && (last.second == null || i.start <= last.second)) {
                merged[merged.lastIndex] = last.first to (if (last.second == null || i.end == null) null else maxOf(last.second!!, i.end!!))
            } else merged += i.start to i.end
        }
        merged.forEach { (s, e) -> add(buildJsonObject { put("intervalStart", s.toString()); put("intervalEnd", e?.toString()) }) }
    }

    private fun json(value: JsonElement) = StubServer.Reply(value)
    private fun parse(text: String) = Json.parseToJsonElement(text).jsonObject

    companion object {
        private val all = java.util.WeakHashMap<Store, IntervalsRoutes>()
        /** The intervals of a running stand-in (tests look at what it stored). */
        fun of(store: Store): IntervalsRoutes = synchronized(all) { all[store]!! }
    }
}
