// Stand-in for the app's backend (stubs/server): the employer's time-tracking confirmations — a day's
// confirmations of the organisation's employees, computed from their stored reasoned intervals (seed key
// `confirmations`), confirming and declining them, partial confirmation (split in a confirmed and a declined
// part), undo (back to pending, a partial one joined again), and the organisation's contours.
package stub.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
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
import java.util.UUID

class ConfirmationsRoutes(private val store: Store) : StubServer.Routes {
    private val seed = store.seed["confirmations"]?.jsonObject ?: JsonObject(emptyMap())

    /** Seeded days count from the day the stand-in starts (UTC). */
    private val today: LocalDate = LocalDate.now(ZoneOffset.UTC)

    /** One interval to confirm; a partial confirmation splits it in two that share [partialId]. */
    private class Item(
        val id: String, val employeeId: String, val reasonName: String?, var start: Instant, var end: Instant,
        var status: String, var contourId: String?,
    ) {
        var partialId: String? = null
        var comment: String? = null
        var alterer: String? = null
        var alterDate: Instant? = null
    }

    private val items = seed["intervals"]?.jsonArray.orEmpty().map { it.jsonObject }.map {
        val date = today.minusDays(it["daysAgo"]?.jsonPrimitive?.long ?: 0)
        fun at(key: String) = date.atTime(LocalTime.parse(it.str(key)!!)).toInstant(ZoneOffset.UTC)
        Item(it.str("id")!!, it.str("employeeId")!!, it.str("reasonName"), at("start"), at("end"),
            it.str("status") ?: "PENDING", it.str("contourId"))
    }.toMutableList()

    override fun route(call: StubServer.Call): StubServer.Reply? {
        val path = call.path.removePrefix("/api/v1/mobile/organization/")
        if (path == call.path) return null
        val partially = Regex("confirmation/([^/]+)/partially").matchEntire(path)
        return when {
            path == "confirmations" && call.method == "POST" -> {
                val orgId = store.memberOf(call).orgId
                val date = Instant.parse(body(call).str("dateTime")).atZone(ZoneOffset.UTC).toLocalDate()
                synchronized(this) { StubServer.Reply(day(orgId, date)) }
            }
            path == "confirmation/update" && call.method == "PUT" -> {
                val member = store.memberOf(call)
                val request = body(call)
                val alterer = call.account().email
                synchronized(this) {
                    request["ids"]!!.jsonArray.forEach { id ->
                        update(find(member.orgId, id.jsonPrimitive.content), request, alterer)
                    }
                }
                StubServer.Reply(204)
            }
            partially != null && call.method == "PUT" -> {
                val member = store.memberOf(call)
                val time = Duration.parse(body(call).str("time"))
                val alterer = call.account().email
                synchronized(this) { split(find(member.orgId, partially.groupValues[1]), time, alterer) }
                StubServer.Reply(204)
            }
            path == "contours" && call.method == "GET" -> {
                val orgId = store.memberOf(call).orgId
                StubServer.Reply(JsonArray(contours().filter { it.str("organizationId") == orgId }.map { JsonObject(it - "organizationId") }))
            }
            else -> null
        }
    }

    private fun body(call: StubServer.Call) = Json.parseToJsonElement(call.body).jsonObject

    /** The organisation's contours: those the reports area keeps. */
    private fun contours() = store.seed["reports"]?.jsonObject?.get("contours")?.jsonArray.orEmpty().map { it.jsonObject }

    private fun staff(orgId: String) = store.employees.filter { it.orgId == orgId }

    private fun find(orgId: String, id: String) = items.firstOrNull { it.id == id && staff(orgId).any { e -> e.id == it.employeeId } }
        ?: throw ApiError(404, "not_found", "No confirmation $id")

    private fun on(orgId: String, date: LocalDate) = staff(orgId).let { staff ->
        items.filter { i -> staff.any { it.id == i.employeeId } && i.start.atZone(ZoneOffset.UTC).toLocalDate() == date }
    }

    /** The admin dashboard's counters of [date]: the confirmed and the pending confirmations. */
    @Synchronized
    fun counts(orgId: String, date: LocalDate) = on(orgId, date).let { found ->
        found.count { it.status == "CONFIRMED" } to found.count { it.status == "PENDING" }
    }

    /** The confirmations of intervals starting on [date], with their employees and the organisation's contours. */
    private fun day(orgId: String, date: LocalDate): JsonObject {
        val staff = staff(orgId)
        val found = on(orgId, date)
        return buildJsonObject {
            put("confirmations", JsonArray(found.map(::confirmationJson)))
            put("employees", JsonArray(staff.filter { e -> found.any { it.employeeId == e.id } }.map {
                JsonObject(mapOf("id" to JsonPrimitive(it.id), "organizationId" to JsonPrimitive(it.orgId)) + it.fields)
            }))
            put("contours", JsonArray(contours().filter { it.str("organizationId") == orgId }.map { JsonObject(it - "organizationId") }))
        }
    }

    private fun interval(id: String, start: Instant, end: Instant) = buildJsonObject {
        put("confirmationId", id); put("intervalStart", start.toString()); put("intervalEnd", end.toString())
    }

    private fun confirmationJson(i: Item) = buildJsonObject {
        put("id", i.id)
        put("type", "INTERVAL")
        put("employeeId", i.employeeId)
        put("confirmationStatus", i.status)
        put("intervalContourId", i.contourId?.let(::JsonPrimitive) ?: JsonNull)
        i.partialId?.let { put("partialConfirmationId", it) }
        put("intervalStart", i.start.toString())
        put("intervalEnd", i.end.toString())
        i.alterDate?.let { put("alterDate", it.toString()) }
        i.alterer?.let { put("altererAccountLogin", it) }
        i.comment?.let { put("comment", it) }
        i.reasonName?.let { put("accessPassReasonName", it) }
        put("intervals", JsonArray(listOf(interval(i.id, i.start, i.end))))
        if (i.partialId != null && i.status == "CONFIRMED") put("confirmedInterval", interval(i.id, i.start, i.end))
    }

    /** Status and comment as asked; back to pending, a partially confirmed interval is joined with its declined part. */
    private fun update(item: Item, request: JsonObject, alterer: String) {
        val status = request.str("confirmationStatus")!!
        if (status == "PENDING" && item.partialId != null) {
            items.filter { it.partialId == item.partialId && it !== item }.forEach { part ->
                item.start = minOf(item.start, part.start)
                item.end = maxOf(item.end, part.end)
                items.remove(part)
            }
            item.partialId = null
        }
        item.status = status
        item.comment = request.str("comment")
        request.str("contourId")?.let { item.contourId = it }
        item.alterer = alterer
        item.alterDate = Instant.now()
    }

    /** Confirms the first [time] of the interval; the rest becomes a declined part of the same partial confirmation. */
    private fun split(item: Item, time: Duration, alterer: String) {
        val cut = item.start.plus(time)
        if (time.isNegative || time.isZero || cut >= item.end) throw ApiError(400, "invalid_request", "Time must be shorter than the interval")
        val partialId = UUID.randomUUID().toString()
        items += Item(UUID.randomUUID().toString(), item.employeeId, item.reasonName, cut, item.end, "DECLINED", item.contourId).also {
            it.partialId = partialId; it.alterer = alterer; it.alterDate = Instant.now()
        }
        item.end = cut
        item.status = "CONFIRMED"
        item.partialId = partialId
        item.alterer = alterer
        item.alterDate = Instant.now()
    }
}
