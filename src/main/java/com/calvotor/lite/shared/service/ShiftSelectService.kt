/*
 * Holds the editable state of one scheduled shift event: its times, lunches, paid and strict lunch
 * flags, position, type and description, used together with the location, labels, skills and
 * employees fields it inherits. Callers fill the state from a date (initDatesWithDate), from an
 * existing event (initWithShiftInfo) or from a shift template (initWithShift). They check it with
 * findValidationError and turn it into a TimeScheduleEvent with createDtoObject. Times are kept as
 * local date-times in the system default zone and become instants only when the DTO is built.
 * clear puts the state back so the same instance can be used again.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.common.TargUtils.between
import com.calvotor.lite.shared.common.TargUtils.betweenIncluding
import com.calvotor.lite.shared.model.ShiftInfo
import com.calvotor.lite.shared.network.dto.administration.Position
import com.calvotor.lite.shared.network.dto.personal.shifts.Shift
import com.calvotor.lite.shared.network.dto.personal.shifts.TimeScheduleShiftLunchAdd
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleLunch
import com.calvotor.lite.shared.repository.ITranslateRepository
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atDate
import kotlinx.datetime.atTime
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.uuid.UUID
import kotlinx.uuid.generateUUID

class ShiftSelectService : BaseSelector() {
    var paid = false

    var strict = false

    var position: Position? = null

    var isEditAction = false

    var eventId: UUID? = null

    var description: String = ""

    var addLunches = false

    var lunches = mutableListOf<TimeScheduleShiftLunchAdd>()

    /**
     * Both bounds start at the moment the service is created. The init methods later replace them,
     * and some of them reuse only the date part.
     */
    var start = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

    var end = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

    /**
     * Only OpenShift counts as open, so CalendarEvent is treated like EmployeeShift in
     * createDtoObject and in validation.
     */
    val isOpenShift: Boolean
        get() = selectedType == SelectType.OpenShift

    var selectedType: SelectType = SelectType.OpenShift

    var selectedShift: Shift? = null

    fun theSameDay(): Boolean = TargUtils.theSameDay(start, end)

    /**
     * Only the local calendar date of the instant is kept. For example, an instant at 23:30 local
     * on the 3rd gives 08:00 to 17:00 on the 3rd.
     */
    fun initDatesWithDate(date: Instant) {
        this.start = date
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
            .atTime(8, 0)
        this.end = date.toLocalDateTime(TimeZone.currentSystemDefault())
            .date
            .atTime(17, 0)
    }

    fun initWithShiftInfo(shiftInfo: ShiftInfo) {
        // This flag and eventId make createDtoObject reuse the edited event's id instead of
        // generating a new one.
        isEditAction = true
        selectedType = if (shiftInfo.isOpenShift) SelectType.OpenShift else SelectType.EmployeeShift
        eventId = shiftInfo.timeScheduleEvent?.id
        paid = shiftInfo.timeScheduleEvent?.paidLunch == true
        strict = shiftInfo.timeScheduleEvent?.strictLunch == true
        selectedLocation = shiftInfo.location
        position = shiftInfo.position
        selectedShift = shiftInfo.shift
        labels = shiftInfo.labels ?: listOf()
        val startDate: Instant? = shiftInfo.timeScheduleEvent?.start
        // If the event or its start is missing, the date already held in start is kept and the
        // time is set to 08:00, so the result depends on the earlier state.
        start = if (shiftInfo.timeScheduleEvent != null && startDate != null) {
            startDate.toLocalDateTime(TimeZone.currentSystemDefault())
        } else {
            start.date.atTime(8, 0)
        }
        val endDate: Instant? = shiftInfo.timeScheduleEvent?.end
        end = if (shiftInfo.timeScheduleEvent != null && endDate != null) {
            endDate.toLocalDateTime(TimeZone.currentSystemDefault())
        } else {
            end.date.atTime(17, 0)
        }
        // Lunches are mapped relative to the start assigned just above, so this must come after
        // it. When there is no event, the lunches held before are left as they were.
        shiftInfo.timeScheduleEvent?.mapEventLunchesToShiftLunches(start)?.let {
            lunches = it.toMutableList()
        }
        shiftInfo.skills?.let { skills = ArrayList(it) }
        val employees = shiftInfo.employees
        // An open shift keeps the whole employee list as the eligible set. Otherwise only the
        // first employee is selected, or none when the list is empty.
        if (isOpenShift) {
            this.employees = ArrayList(employees)
        } else {
            selectedEmployee = employees.firstOrNull()
        }
        addLunches = lunches.isNotEmpty()
        description = shiftInfo.description.orEmpty()
    }

    /**
     * Builds the event DTO from the current selection; a new id is generated when no event is edited.
     */
    fun createDtoObject(): TimeScheduleEvent {
        val event = TimeScheduleEvent()
        event.id = eventId ?: UUID.generateUUID()
        event.seenByEmployee = false
        event.locationId = selectedLocation?.id
        event.start = start.toInstant(TimeZone.currentSystemDefault())
        event.end = end.toInstant(TimeZone.currentSystemDefault())
        event.color = selectedShift?.color
        event.strictLunch = strict
        event.paidLunch = paid
        // Exactly one of employeeId and eligibleEmployees is filled, depending on isOpenShift. The
        // other is null.
        event.employeeId = if (!isOpenShift) selectedEmployee?.id else null
        event.positionId = position?.id
        event.eligibleEmployees = if (isOpenShift) employees.map { it.id }.toHashSet() else null
        event.skillIds = skills.map { it.id }.toHashSet()
        event.lunches = mapLunches()
        event.published = false
        event.labelIds = labels.map { it.id }
        return event
    }

    /**
     * Converts each lunch interval to instants with the system zone and keeps the list order.
     */
    private fun mapLunches(): List<TimeScheduleLunch> {
        return lunches.map {
            val start = it.intervalStart.toInstant(TimeZone.currentSystemDefault())
            val end = it.intervalEnd.toInstant(TimeZone.currentSystemDefault())
            TimeScheduleLunch(intervalEnd = end, intervalStart = start)
        }
    }

    /**
     * A null shift leaves everything unchanged. Otherwise the current start date is kept and the
     * template time, or 08:00, is applied. End is start plus the duration in minutes. A missing
     * duration gives end equal to start, which validation rejects.
     */
    fun initWithShift(shift: Shift?) {
        if (shift != null) {
            val startTime = shift.start ?: LocalTime(8, 0)
            start = start.date.atTime(startTime)
            end = start.toInstant(TimeZone.currentSystemDefault())
                .plus(shift.duration?.inWholeMinutes ?: 0L, DateTimeUnit.MINUTE)
                .toLocalDateTime(TimeZone.currentSystemDefault())
            // Template lunches carry only times, so up to three date placements are tried until
            // allLunchesCorrect passes. The first puts the start on the start date and the end on
            // the end date, the second puts both on the start date, and the third puts both on the
            // end date. The last placement is kept even if it still fails. Example: for shift
            // 22:00 to 06:00 and a 02:00 to 02:30 lunch, the first two placements fall before
            // 22:00 on day one, and the third gives 02:00 to 02:30 on day two.
            shift.lunches?.let { lunches = it.map { shiftLunches ->
                TimeScheduleShiftLunchAdd(shiftLunches.intervalStart.atDate(start.date),
                    shiftLunches.intervalEnd.atDate(end.date)) }.toMutableList()
                if (!allLunchesCorrect()) lunches = it.map { shiftLunches ->
                    TimeScheduleShiftLunchAdd(shiftLunches.intervalStart.atDate(start.date),
                        shiftLunches.intervalEnd.atDate(start.date)) }.toMutableList()
                if (!allLunchesCorrect()) lunches = it.map { shiftLunches ->
                    TimeScheduleShiftLunchAdd(shiftLunches.intervalStart.atDate(end.date),
                        shiftLunches.intervalEnd.atDate(end.date)) }.toMutableList()
            }
            // The lunch flags are copied from the template even when it has no lunches.
            strict = shift.strictLunch
            paid = shift.paidLunch
            addLunches = lunches.isNotEmpty()
        }
    }

    fun clear() {
        addLunches = false
        selectedType = SelectType.OpenShift
        eventId = null
        isEditAction = false
        selectedLocation = null
        labels = listOf()
        selectedShift = null
        position = null
        skills.clear()
        lunches.clear()
        selectedEmployee = null
        selectedSupervisor = null
        // After clear, the bounds are the current moment rather than 08:00 and 17:00.
        start = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        end = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        strict = false
        paid = false
        employees.clear()
        description = ""
    }

    /**
     * Returns only the first failing check, in this order: shift bounds, a lunch starting after it
     * ends, a zero-length lunch, a lunch outside the shift, overlapping lunches, a missing
     * employee for a non-open shift, and a missing location. It returns null when every check
     * passes. The lunch indexes are computed up front even when an earlier check fails.
     */
    fun findValidationError(translate: ITranslateRepository): ValidationError? {
        val isBreaksStartBiggerThanEnd = lunches.indexOfFirst {
            it.intervalStart > it.intervalEnd
        }
        val isBreaksStartEqualEnd = lunches.indexOfFirst {
            it.intervalStart == it.intervalEnd
        }
        // Both ends of each lunch must satisfy betweenIncluding against the shift start and end.
        val notInShiftLunchIndex = lunches.indexOfFirst {
            !(it.intervalStart.betweenIncluding(start, end) && it.intervalEnd.betweenIncluding(start, end))
        }
        val intersectingLunches = findIntersectingLunchesIndexes()

        return if (start > end) {
            val message = translate.translate("start_cant_be_after_end_for_shift")
            ValidationError(message, ErrorField.TimeBoundaries)
        } else if (start == end) {
            val message = translate.translate("start_cant_be_equal_end_for_shift")
            ValidationError(message, ErrorField.TimeBoundaries)
        } else if (lunches.isNotEmpty() && isBreaksStartBiggerThanEnd >= 0) {
            ValidationError(
                message = translate.format("start_cant_be_after_end_for_lunch", listOf(lunchName(translate, isBreaksStartBiggerThanEnd))),
                errorField = ErrorField.Lunch,
                lunchIndex = isBreaksStartBiggerThanEnd,
            )
        } else if (lunches.isNotEmpty() && isBreaksStartEqualEnd >= 0) {
            ValidationError(
                message = translate.format("start_cant_be_equal_end_for_lunch", listOf(lunchName(translate, isBreaksStartEqualEnd))),
                errorField = ErrorField.Lunch,
                lunchIndex = isBreaksStartEqualEnd
            )
        } else if (lunches.isNotEmpty() && notInShiftLunchIndex >= 0) {
            ValidationError(
                translate.format("lunch_should_be_in_boundaries_of_the_shift", listOf(lunchName(translate, notInShiftLunchIndex))),
                ErrorField.Lunch,
                notInShiftLunchIndex
            )
        }
        else if (lunches.isNotEmpty() && intersectingLunches != null) {
            ValidationError(
                translate.format("lunches_intersecting", listOf(lunchName(translate, intersectingLunches.first), lunchName(translate, intersectingLunches.second))),
                ErrorField.Lunch,
                intersectingLunches.second
            )
        } else if (!isOpenShift && selectedEmployee == null) {
            val employeeMessage = translate.translate("employee_is_required")
            ValidationError(employeeMessage, ErrorField.Employee)
        } else if (selectedLocation == null) {
            val locationMessage = translate.translate("location_is_required")
            ValidationError(locationMessage, ErrorField.Location)
        } else {
            null
        }
    }

    /**
     * Numbers lunches from one, so index 0 becomes the translated word followed by 1.
     */
    private fun lunchName(repository: ITranslateRepository, index: Int): String = "${repository.translate("lunch")} ${index + 1}"

    /**
     * Returns true for an empty list. It applies the same ordering and boundary rules as
     * findValidationError, but without the overlap check.
     */
    private fun allLunchesCorrect(): Boolean {
        val start = start
        val end = end
        return lunches.none {
            it.intervalStart >= it.intervalEnd ||
                    !it.intervalStart.betweenIncluding(start, end) ||
                    !it.intervalEnd.betweenIncluding(start, end)
        }
    }

    /**
     * Checks every ordered pair of distinct list elements, compared by identity, and returns the
     * first matching (i, j) in outer-then-inner order. Example: with 12:00 to 12:30 and 12:15 to
     * 12:45, the pair i=0, j=1 matches because 12:30 lies strictly between 12:15 and 12:45, so the
     * result is (0, 1).
     */
    private fun findIntersectingLunchesIndexes(): Pair<Int,Int>? = lunches.withIndex().firstNotNullOfOrNull { (i, ti) ->
        lunches.withIndex().firstNotNullOfOrNull { (j, tj) ->
            if (ti !== tj) {
                val tiStart = ti.intervalStart
                val tiEnd = ti.intervalEnd
                val tjStart = tj.intervalStart
                val tjEnd = tj.intervalEnd
                val tisEqualTjs = tiStart == tjStart && tiEnd == tjEnd
                val isTiStartInsideTj = tiStart.between(tjStart, tjEnd)
                val isTiEndInsideTj = tiEnd.between(tjStart, tjEnd)
                // Covers a lunch that lies wholly inside ti, which the two end checks above cannot
                // see from ti's side.
                val isTjInsideTi = tiStart < tjStart && tjEnd < tiEnd
                if (tisEqualTjs || isTiStartInsideTj || isTiEndInsideTj || isTjInsideTi) {
                    Pair(i, j)
                } else null
            } else null
        }
    }

    /**
     * initWithShiftInfo never selects CalendarEvent. Within this class, it only differs from
     * OpenShift.
     */
    enum class SelectType {
        OpenShift, EmployeeShift, CalendarEvent
    }


}
