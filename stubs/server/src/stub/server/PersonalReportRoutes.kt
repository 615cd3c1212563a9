// Stand-in for the app's backend (stubs/server): the personal report's endpoints — the timesheet of a date
// range computed from worked intervals, marks, time-tracking confirmations and the shifts partial ones lie in.
package stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.double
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

/**
 * Seed key `personalReport`: `workDays` (an employee's intervals of a day, an hourly rate, fouls, or a
 * calendar event), `marks`, `confirmations` and `shifts`. Days are given as `daysAgo`, counted back from
 * the day the stand-in starts (UTC), and times of day as "HH:mm" UTC.
 */
class PersonalReportRoutes(private val store: Store) : StubServer.Routes {
    private val seed = store.seed["personalReport"]?.jsonObject ?: JsonObject(emptyMap())
    private val today = LocalDate.now(ZoneOffset.UTC)

    private fun JsonObject.day() = today.minusDays(this["daysAgo"]!!.jsonPrimitive.long)
    private fun JsonObject.at(key: String, date: LocalDate = day()) = date.atTime(LocalTime.parse(str(key))).toInstant(ZoneOffset.UTC)
    private fun list(key: String) = seed[key]?.jsonArray?.map { it.jsonObject } ?: emptyList()

    override fun route(call: StubServer.Call): StubServer.Reply? {
        val p = "/api/v1/mobile/personal/"
        val path = call.path
        return when {
            path == "${p}record" -> post(call) { timesheet(store.memberOf(call), request(call)) }
            path.startsWith("${p}employee-marks/by-target/") -> post(call) {
                marks(path.substringAfterLast('/'), store.memberOf(call), request(call))
            }
            path == "${p}employee-confirmations/in-range" -> post(call) { confirmations(store.memberOf(call), request(call)) }
            path == "${p}schedule/time-schedule-events-grouped" -> post(call) { shifts(store.memberOf(call), request(call)) }
            else -> null
        }
    }

    private fun post(call: StubServer.Call, answer: () -> JsonElement) =
        if (call.method == "POST") StubServer.Reply(answer()) else null

    private fun request(call: StubServer.Call) = kotlinx.serialization.json.Json.parseToJsonElement(call.body).jsonObject

    private fun dates(from: LocalDate, to: LocalDate) = generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(to) }

    /** One record a day of the range: the time worked in the day's intervals, its pay, fouls and calendar event. */
    private fun timesheet(employee: EmployeeRecord, body: JsonObject): JsonArray {
        val days = list("workDays").filter { it.str("employeeId") == employee.id }
        return buildJsonArray {
            dates(LocalDate.parse(body.str("startDate")), LocalDate.parse(body.str("endDate"))).forEach { date ->
                val day = days.firstOrNull { it.day() == date }
                val intervals = day?.get("intervals")?.jsonArray?.map { it.jsonObject } ?: emptyList()
                val worked = intervals.sumOf { Duration.between(it.at("start", date), it.at("end", date)).toMillis() }
                val calendar = day?.get("calendarEvent")?.jsonObject
                add(buildJsonObject {
                    put("shiftDate", date.toString())
                    put("timeCalendarAbbreviation", calendar?.str("abbreviation") ?: "")
                    put("timeCalendarName", calendar?.str("name"))
                    put("timeCalendarColor", calendar?.str("color"))
                    put("totalWorkedMillis", worked)
                    put("actualPaymentSalary", day?.get("hourlyRate")?.let { worked / 3_600_000.0 * it.jsonPrimitive.double })
                    put("currency", day?.str("currency"))
                    put("intervals", buildJsonArray {
                        intervals.forEach { i ->
                            add(buildJsonObject {
                                put("intervalStart", i.at("start", date).toString())
                                put("intervalEnd", i.at("end", date).toString())
                                put("contourName", i.str("contourName"))
                            })
                        }
                    })
                    put("fouls", buildJsonArray {
                        day?.get("fouls")?.jsonArray?.map { it.jsonObject }?.forEach { f ->
                            add(buildJsonObject {
                                put("foulType", f.str("type"))
                                put("foulStart", f.at("start", date).toString())
                                put("foulEnd", f.at("end", date).toString())
                            })
                        }
                    })
                })
            }
        }
    }

    /** The marks given to [targetId] within the range, each stamped at UTC midnight of its day. */
    private fun marks(targetId: String, caller: EmployeeRecord, body: JsonObject): JsonArray {
        if (store.employees.none { it.id == targetId && it.orgId == caller.orgId }) throw ApiError(404, "not_found", "No employee $targetId")
        val from = Instant.parse(body.str("start"))
        val to = Instant.parse(body.str("end"))
        return buildJsonArray {
            list("marks").filter { it.str("targetEmployeeId") == targetId }.forEach { m ->
                val at = m.day().atStartOfDay().toInstant(ZoneOffset.UTC)
                if (at < from || at > to) return@forEach
                add(buildJsonObject {
                    put("id", m.str("id"))
                    put("sourceAccountName", m.str("sourceAccountName"))
                    put("mark", m["mark"]!!.jsonPrimitive.int)
                    put("dateTime", at.toString())
                    put("description", m.str("description"))
                })
            }
        }
    }

    /** The employee's confirmations whose interval starts within the range; both parts of a partial one go out. */
    private fun confirmations(employee: EmployeeRecord, body: JsonObject): JsonObject {
        val employeeId = body.str("employeeId") ?: employee.id
        if (employeeId != employee.id) throw ApiError(403, "forbidden", "Only your own confirmations")
        val from = Instant.parse(body.str("startInstant"))
        val to = Instant.parse(body.str("endInstant"))
        return buildJsonObject {
            put("confirmations", buildJsonArray {
                list("confirmations").filter { it.str("employeeId") == employeeId && it.at("start") in from..to }.forEach { c ->
                    add(buildJsonObject {
                        put("id", c.str("id"))
                        put("type", c.str("type"))
                        put("employeeId", employeeId)
                        put("confirmationStatus", c.str("status"))
                        put("intervalContourId", JsonNull)
                        put("partialConfirmationId", c.str("partialConfirmationId"))
                        put("intervalStart", c.at("start").toString())
                        put("intervalEnd", c.at("end").toString())
                        put("accessPassReasonName", c.str("accessPassReasonName"))
                        put("intervalMissType", c.str("intervalMissType"))
                    })
                }
            })
            put("employees", JsonArray(emptyList()))
            put("contours", JsonArray(emptyList()))
        }
    }

    /** The employee's shifts that start within the range. */
    private fun shifts(employee: EmployeeRecord, body: JsonObject): JsonArray {
        val from = Instant.parse(body.str("startDateTime"))
        val to = Instant.parse(body.str("endDateTime"))
        return buildJsonArray {
            list("shifts").filter { it.str("employeeId") == employee.id && it.at("start") in from..to }.forEach { s ->
                add(buildJsonObject {
                    put("id", s.str("id"))
                    put("employeeId", employee.id)
                    put("start", s.at("start").toString())
                    put("end", s.at("end").toString())
                    put("published", JsonPrimitive(true))
                })
            }
        }
    }
}
