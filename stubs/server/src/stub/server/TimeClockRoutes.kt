// Stand-in for the app's backend (stubs/server): the employee's time clock — reasons, projects and tasks,
// access events (single, batch), their notes and photos, photo identification, last intervals and the day summary.
package stub.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.Instant
import java.time.OffsetDateTime
import java.util.Base64

/** A note or photo stored with an access event (the app's data headers). */
class EventData(val id: String, val accessEventId: String?, val type: String?, val note: String?, var bytes: ByteArray?)

/**
 * Serves a fixed set of personal time-clock routes from seed lists and in-memory maps: route
 * strips the path prefix, returns null for any method and path pair outside its known set, and
 * handles each known one while holding a lock on this instance. Posted access events are kept by
 * id with the caller's employee id added, and spans rebuilds intervals from them in time order, so
 * last-intervals and user-summary both come from that one event map. Note and photo headers from a
 * multipart upload go into data, all taking the request's first non-data part, or an entry's
 * earlier bytes when there is none. Photo identification gives the employee's id only when both
 * the upload and the stored reference photo decode and their mean colours differ by less than 40
 * in every channel. Each instance registers itself in a weak map keyed by its store, which is how
 * of finds it.
 */
class TimeClockRoutes(private val store: Store) : StubServer.Routes {
    private val seed = store.seed["timeClock"]?.jsonObject ?: JsonObject(emptyMap())
    private fun list(key: String) = seed[key]?.jsonArray?.map { it.jsonObject } ?: emptyList()
    private val reasons = list("reasons")
    private val projects = list("projects")
    private val tasks = list("tasks")

    /** Access events as posted, by id; the employee's reference photos (tests may set them). */
    val events = LinkedHashMap<String, JsonObject>()
    val data = LinkedHashMap<String, EventData>()
    val photos = HashMap<String, ByteArray>().apply {
        seed["photos"]?.jsonObject?.forEach { (id, b64) -> put(id, Base64.getDecoder().decode(b64.jsonPrimitive.content)) }
    }
    init { synchronized(all) { all[store] = this } }

    override fun route(call: StubServer.Call): StubServer.Reply? {
        val p = call.path.removePrefix("/api/v1/mobile/personal/")
        if (p == call.path) return null
        val key = "${call.method} $p"
        val known = setOf("GET access-pass-reasons", "GET projects", "GET projects/tasks", "GET time-clock/last-intervals",
            "POST time-clock/change-last-interval", "POST time-clock/change-last-interval/batch",
            "POST time-clock/change-last-interval/files", "PUT time-clock/delete-access-event-data/batch",
            "POST photo-identification", "POST user-summary")
        if (key !in known) return null
        val employee = store.memberOf(call)
        return synchronized(this) {
            when (key) {
                "GET access-pass-reasons" -> json(JsonArray(inOrg(reasons, employee)))
                "GET projects" -> json(JsonArray(inOrg(projects, employee)))
                "GET projects/tasks" -> json(JsonArray(inOrg(tasks, employee)))
                "GET time-clock/last-intervals" -> json(lastIntervals(employee))
                "POST time-clock/change-last-interval" -> { addEvent(employee, parse(call.body)); StubServer.Reply(204) }
                "POST time-clock/change-last-interval/batch" -> {
                    parse(call.body)["events"]!!.jsonArray.forEach { addEvent(employee, it.jsonObject) }
                    StubServer.Reply(204)
                }
                "POST time-clock/change-last-interval/files" -> {
                    val parts = multipart(call)
                    val file = parts.firstOrNull { it.first != "data" }?.second
                    parse(parts.first { it.first == "data" }.second.decodeToString())["headers"]!!.jsonArray.forEach {
                        val h = it.jsonObject
                        val id = h.str("id")!!
                        data[id] = EventData(id, h.str("accessEventId"), h.str("type"), h.str("note"), file ?: data[id]?.bytes)
                    }
                    StubServer.Reply(204)
                }
                "PUT time-clock/delete-access-event-data/batch" -> {
                    parse(call.body)["idsToDelete"]!!.jsonArray.forEach { data.remove(it.jsonPrimitive.content) }
                    StubServer.Reply(204)
                }
                // The upload is the one image part; it matches when it shows the employee's reference photo.
                "POST photo-identification" -> {
                    val upload = multipart(call).firstOrNull()?.second
                    val reference = photos[employee.id]
                    json(buildJsonObject {
                        put("employeeId", if (upload != null && reference != null && sameFace(upload, reference)) employee.id else null)
                    })
                }
                else -> json(summary(employee, parse(call.body)))
            }
        }
    }

    private fun inOrg(items: List<JsonObject>, employee: EmployeeRecord) =
        items.filter { it.str("organizationId") == employee.orgId }.map { JsonObject(it - "organizationId") }

    private fun addEvent(employee: EmployeeRecord, event: JsonObject) {
        events[event.str("id")!!] = JsonObject(event + ("employeeId" to JsonPrimitive(employee.id)))
    }

    private class Span(val reasonId: String?, val startEvent: String?, val start: Instant, var end: Instant?)

    /** The employee's intervals from the events: a reason's BEGINNING opens one, its END closes it; no reason: IN/OUT. */
    private fun spans(employee: EmployeeRecord): List<Span> {
        val open = LinkedHashMap<String?, Span>()
        val done = mutableListOf<Span>()
        events.values.filter { it.str("employeeId") == employee.id }.sortedBy { Instant.parse(it.str("dateTime")!!) }.forEach { e ->
            val value = (e["accessReasonValues"] as? JsonArray)?.firstOrNull()?.jsonObject
            val reasonId = value?.str("reasonId")
            val opens = value?.str("direction")?.let { it == "BEGINNING" } ?: (e.str("direction") == "IN")
            val time = Instant.parse(e.str("dateTime")!!)
            if (opens) {
                open.getOrPut(reasonId) { Span(reasonId, e.str("id"), time, null).also { done += it } }
            } else {
                open.remove(reasonId)?.end = time
            }
        }
        return done
    }

    /** A reason starting OUT forms the reasoned group; others (tasks, no reason) the work group. */
    private fun reasoned(reasonId: String?) = reasons.any { it.str("id") == reasonId && it.str("startingDirection") == "OUT" }

    private fun lastIntervals(employee: EmployeeRecord): JsonObject {
        val all = spans(employee)
        fun dto(span: Span?) = span?.let {
            buildJsonObject {
                put("intervalStart", it.start.toString()); put("intervalEnd", it.end?.toString())
                put("timeTrackingReasonId", it.reasonId); put("startTimeEventId", it.startEvent)
                put("directionStart", "IN"); put("directionEnd", if (it.end != null) "OUT" else null)
            }
        } ?: JsonNull
        val work = all.lastOrNull { !reasoned(it.reasonId) }
        val other = all.lastOrNull { reasoned(it.reasonId) }
        return buildJsonObject {
            put("employeeId", employee.id)
            put("lastWorkInterval", dto(work)); put("lastWorkIntervalClosed", work?.end != null)
            put("lastReasonedInterval", dto(other)); put("lastReasonedIntervalClosed", other?.end != null)
        }
    }

    private fun summary(employee: EmployeeRecord, request: JsonObject): JsonObject {
        val from = OffsetDateTime.parse(request.str("start")!!).toInstant()
        val to = OffsetDateTime.parse(request.str("end")!!).toInstant()
        val now = Instant.now()
        val inRange = spans(employee).filter { it.start <= to && (it.end ?: now) >= from }
        fun millis(s: Span) = (s.end ?: now).toEpochMilli() - s.start.toEpochMilli()
        val accounted = inRange.filter { s ->
            reasons.firstOrNull { it.str("id") == s.reasonId }?.get("accounted")?.jsonPrimitive?.content?.toBoolean() ?: true
        }
        return buildJsonObject {
            put("reasons", JsonArray(inOrg(reasons, employee)))
            put("contours", JsonArray(emptyList()))
            put("totalWorkedMillis", inRange.sumOf { millis(it) })
            put("accountedTimeMillis", accounted.sumOf { millis(it) })
            put("requiredTimeMillis", 0)
            put("intervals", buildJsonArray {
                inRange.forEachIndexed { i, s ->
                    add(buildJsonObject {
                        // A running interval ends now, as the total counts it: the app takes that part out and counts on from its start.
                        put("reasonId", s.reasonId); put("intervalStart", s.start.toString()); put("intervalEnd", (s.end ?: now).toString())
                        put("openInterval", s.end == null); put("lastInterval", i == inRange.lastIndex)
                    })
                }
            })
            put("employeeSchedules", JsonArray(emptyList()))
        }
    }

    /** The stand-in's face check: both pictures decode and their mean colours lie close together. */
    private fun sameFace(a: ByteArray, b: ByteArray): Boolean {
        fun mean(bytes: ByteArray): IntArray? = javax.imageio.ImageIO.read(bytes.inputStream())?.let { img ->
            val sum = LongArray(3)
            for (x in 0 until img.width) for (y in 0 until img.height) {
                val rgb = img.getRGB(x, y)
                sum[0] += (rgb shr 16 and 255).toLong(); sum[1] += (rgb shr 8 and 255).toLong(); sum[2] += (rgb and 255).toLong()
            }
            IntArray(3) { (sum[it] / (img.width.toLong() * img.height)).toInt() }
        }
        val x = mean(a) ?: return false
        val y = mean(b) ?: return false
        return (0..2).all { kotlin.math.abs(x[it] - y[it]) < 40 }
    }

    private fun json(value: JsonElement) = StubServer.Reply(value)
    private fun parse(text: String) = Json.parseToJsonElement(text).jsonObject

    /** The parts of a multipart/form-data body: each part's name and its bytes. */
    private fun multipart(call: StubServer.Call): List<Pair<String, ByteArray>> {
        val type = call.headers.entries.first { it.key.equals("Content-Type", true) }.value.first()
        val boundary = ("--" + type.substringAfter("boundary=").trim('"')).toByteArray()
        val body = call.bytes
        fun find(from: Int): Int = (from..body.size - boundary.size).firstOrNull { i ->
            boundary.indices.all { body[i + it] == boundary[it] }
        } ?: -1
        val parts = mutableListOf<Pair<String, ByteArray>>()
        var at = find(0)
        while (at >= 0) {
            val next = find(at + boundary.size)
            if (next < 0) break
            val part = body.copyOfRange(at + boundary.size + 2, next - 2)
            val split = (0..part.size - 4).first { part[it] == '\r'.code.toByte() && part[it + 1] == '\n'.code.toByte() && part[it + 2] == '\r'.code.toByte() && part[it + 3] == '\n'.code.toByte() }
            val head = part.copyOfRange(0, split).decodeToString()
            val name = Regex("(?<![a-z])name=\"?([^\";\r\n]*)").find(head)?.groupValues?.get(1) ?: "file"
            parts += name to part.copyOfRange(split + 4, part.size)
            at = next
        }
        return parts
    }

    companion object {
        private val all = java.util.WeakHashMap<Store, TimeClockRoutes>()
        /** The time clock of a running stand-in (tests look at what it stored). */
        fun of(store: Store): TimeClockRoutes = synchronized(all) { all[store]!! }
    }
}
