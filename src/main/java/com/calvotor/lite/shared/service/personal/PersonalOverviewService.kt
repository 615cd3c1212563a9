/*
 * Builds the data for the personal overview screen from several server APIs and reports results
 * through callbacks instead of return values. loadSummary can first fetch skills, shifts,
 * locations and positions as one snapshot and index them by id. It then requests today's summary
 * and turns each current or upcoming assigned shift into a display item; selecting an item stores
 * its ShiftInfo on the injected schedule service. load fetches the full overview and wraps it.
 * Both methods catch any Throwable, pass a translated connection-failure message to fail, and log
 * the exception.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.PersonalOverview
import com.calvotor.lite.shared.model.ShiftInfo
import com.calvotor.lite.shared.network.api.LocationApi
import com.calvotor.lite.shared.network.api.personal.EmployeeSkillPersonalApi
import com.calvotor.lite.shared.network.api.personal.OverviewPersonalApi
import com.calvotor.lite.shared.network.api.personal.PositionsPersonalApi
import com.calvotor.lite.shared.network.api.personal.ShiftsPersonalApi
import com.calvotor.lite.shared.network.dto.administration.Position
import com.calvotor.lite.shared.network.dto.location.Location
import com.calvotor.lite.shared.network.dto.personal.EmployeeSkill
import com.calvotor.lite.shared.network.dto.personal.overview.OverviewSummaryRequest
import com.calvotor.lite.shared.network.dto.personal.overview.OverviewSummaryResponse
import com.calvotor.lite.shared.network.dto.personal.overview.PersonalOverviewRequest
import com.calvotor.lite.shared.network.dto.personal.overview.PersonalOverviewResponse
import com.calvotor.lite.shared.network.dto.personal.overview.PersonalOverviewShiftItem
import com.calvotor.lite.shared.network.dto.personal.overview.ShiftStatus
import com.calvotor.lite.shared.network.dto.personal.shifts.Shift
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ILogService
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PersonalOverviewService : KoinComponent {

    /**
     * Every dependency is resolved through Koin lazily, on first access, not when the service is
     * constructed.
     */
    private val employeeSkillPersonalApi: EmployeeSkillPersonalApi by inject()
    private val shiftsPersonalApi: ShiftsPersonalApi by inject()
    private val locationApi: LocationApi by inject()
    private val overviewPersonalApi: OverviewPersonalApi by inject()
    private val positionsPersonalApi: PositionsPersonalApi by inject()

    private val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()

    /**
     * Receives the ShiftInfo of whichever overview item is selected.
     */
    internal val personalSchedulePersonalService: TimeSchedulePersonalService by inject()

    /**
     * When loadShifts is false the four lookups stay null, so items get an empty location name, no
     * skills, no position and a null color. An exception thrown inside success is also caught and
     * leads to fail.
     */
    suspend fun loadSummary(
        loadShifts: Boolean,
        fail: (String, Throwable) -> Unit,
        success: (OverviewSummaryResponse, List<PersonalOverviewShiftItem>) -> Unit
    ) {
        var skills: List<EmployeeSkill>? = null
        var shifts: List<Shift>? = null
        var locations: List<Location>? = null
        var positions: List<Position>? = null

        try {
            if (loadShifts) {
                // combine emits only after each of the four flows has emitted once, and first()
                // takes that emission and cancels the flows. The lambda only copies the values
                // into the local variables.
                combine(
                    employeeSkillPersonalApi.getSkills(),
                    shiftsPersonalApi.getShifts(),
                    locationApi.get(),
                    positionsPersonalApi.getPositions()
                ) { allSkills, allShifts, allLocations, allPositions ->
                    skills = allSkills
                    shifts = allShifts
                    locations = allLocations.data
                    positions = allPositions
                }.first()
            }

            // With duplicate ids, associateBy keeps the last element for each id.
            val locationMap = locations?.associateBy { it.id }
            val skillsMap = skills?.associateBy { it.id }
            val positionsMap = positions?.associateBy { it.id }

            // The request date is the current date in the device time zone, formatted for the
            // server.
            val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            val date = TargUtils.formatServerLocalDate(today)
            val summary = overviewPersonalApi.loadSummary(OverviewSummaryRequest(date)).first()

            val items = summary.currentAndUpcomingAssignedShifts.map { shiftEvent ->
                val shift = shifts?.firstOrNull { it.isMatching(shiftEvent) }
                val location = locationMap?.get(shiftEvent.locationId)
                val locationName = location?.name ?: ""
                val start = shiftEvent.start?.toLocalDateTime(TimeZone.currentSystemDefault())
                val end = shiftEvent.end?.toLocalDateTime(TimeZone.currentSystemDefault())

                // Ids with no known skill are dropped, and null skillIds gives an empty list.
                val skillsString = shiftEvent.skillIds?.mapNotNull { skillsMap?.get(it)?.name } ?: emptyList<String>()

                // Show at most two skills, the rest as "+N"
                val displaySkillsString = if (skillsString.count() > 2) {
                    // For example, five names A to E become A, B and "+3".
                    skillsString.take(2) + "+${skillsString.count() - 2}"
                } else {
                    skillsString
                }

                val position = positionsMap?.get(shiftEvent.positionId)

                val shiftInfo = ShiftInfo(
                    shift,
                    shiftEvent,
                    position,
                    shiftEvent.skillIds?.mapNotNull { skillsMap?.get(it) } ?: emptyList(),
                    location = location,
                    description = shiftEvent.description
                )

                // A missing start gives empty day, date and month texts. For a Monday start, the
                // translation key is MONDAY_short, and the month's translated name is cut to its
                // first three characters. The trailing lambda runs when the item is selected.
                PersonalOverviewShiftItem(
                    dayOfWeek = start?.dayOfWeek?.name?.let {
                        translateRepository.translate("${it}_short")
                    } ?: "",
                    dayOfMonth = start?.dayOfMonth?.let {
                        TargUtils.format(it)
                    } ?: "",
                    month = start?.month?.name?.let {
                        translateRepository.translate(it).take(3)
                    } ?: "",
                    color = shift?.color,
                    title = TargUtils.formatRangeWithPlaceHolder(start, end),
                    location = locationName,
                    skills = displaySkillsString,
                    status = if (shiftEvent.isCurrentShift()) ShiftStatus.CURRENT else ShiftStatus.NONE,
                    descriptionText = shiftEvent.description
                ) {
                    // This assignment happens at selection time, not while mapping, and each item
                    // captures its own shiftInfo.
                    personalSchedulePersonalService.selectedShiftInfo = shiftInfo
                }
            }

            success(summary, items)
        } catch (exception: Throwable) {
            // The caller gets the translated message first; the exception is logged afterwards.
            fail(translateRepository.translate("connection_failed"), exception)
            logService.log(exception.message, exception)
        }
    }

    /**
     * onDone runs in finally, so it follows either success or fail.
     */
    suspend fun load(
        fail: (String, Throwable) -> Unit,
        onDone: () -> Unit,
        success: (PersonalOverview) -> Unit
    ) {
        try {
            // Calls the loadSummary overload that takes a PersonalOverviewRequest, built from its
            // default arguments.
            val response = overviewPersonalApi.loadSummary(PersonalOverviewRequest()).first()
            success(PersonalOverview(response))
        } catch (exception: Throwable) {
            fail(translateRepository.translate("connection_failed"), exception)
            logService.log(exception.message, exception)
        } finally {
            onDone()
        }
    }
}
