/*
 * Holds the selection state of the time-availability screens and wraps the administrative and
 * personal availability APIs in suspend functions that report through callbacks. Each network
 * method takes the first emission of the API flow, calls success or fail, and calls finally in
 * every case. loadForEmployee sets selectedEmployee and isAdmin. save and delete then read isAdmin
 * to pick the administrative or personal endpoint, so a load has to come first. The day items
 * built there write selectedDate and selectedAvailabilities when tapped. replaceUpdated swaps the
 * edited event inside that list, and clear resets the selection.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.items.AvailabilityItem
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.api.administration.TimeAvailabilityEventAdministrativeApi
import com.calvotor.lite.shared.network.api.personal.TimeAvailabilityEventPersonalApi
import com.calvotor.lite.shared.network.dto.DateRangeRequest
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.InstantRangeRequest
import com.calvotor.lite.shared.network.dto.timeAvailability.TimeAvailabilityEvent
import com.calvotor.lite.shared.network.mappers.AvailabilityEventMapper
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.shared.service.ILogService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.SelectService

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.uuid.UUID

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimeAvailabilityService : KoinComponent {

    private val timeAvailabilityEventAdministrativeApi: TimeAvailabilityEventAdministrativeApi by inject()
    private val timeAvailabilityEventPersonalApi: TimeAvailabilityEventPersonalApi by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()
    private val selectService: SelectService by inject()
    private val securityService: SecurityService by inject()
    private val dateService: DateService by inject()

    /**
     * Copy of the tapped day's availabilities, set by onAvailabilityClick. replaceUpdated changes
     * it in place.
     */
    var selectedAvailabilities: ArrayList<TimeAvailabilityEvent>? = null
    /**
     * When this is null, save creates a new availability instead of updating one.
     */
    var selectedAvailability: TimeAvailabilityEvent? = null
    var isAdmin = false

    /**
     * Evaluated when the object is constructed, so securityService is resolved at that point.
     */
    var selectedEmployee: Employee? = securityService.getEmployee()
    var selectedDate: Instant = Clock.System.now()

    suspend fun loadAll(
        start: Instant,
        end: Instant,
        success: (Map<UUID, List<TimeAvailabilityEvent>>) -> Unit,
        fail: () -> Unit,
        finally: () -> Unit
    ) {

        try {
            // The end is moved 24 hours later. For example, an end of midnight on the 7th becomes
            // midnight on the 8th, which widens the requested range by one day.
            val res = timeAvailabilityEventAdministrativeApi
                .getAllTimeAvailabilities(InstantRangeRequest(start, end.plus(24, DateTimeUnit.HOUR))).first()

            // An event with a null employeeId throws here, and the catch below turns that into
            // fail().
            success(res.groupBy { it.employeeId!! })
        } catch (e: Exception) {
            // Only Exception is caught, so other Throwables propagate after finally runs. The
            // error itself is neither logged nor passed on.
            fail()
        } finally {
            finally()
        }
    }

    suspend fun save(
        event: TimeAvailabilityEvent,
        fail: (message: String) -> Unit,
        finally: () -> Unit,
        success: () -> Unit
    ) {
        try {
            // Admin with a selection sends an admin update. Admin without a selection sends an
            // admin create. A non-admin with no selection sends a personal create. Anything else
            // sends a personal update.
            if (isAdmin && selectedAvailability != null)
                timeAvailabilityEventAdministrativeApi
                    .updateTimeAvailability(AvailabilityEventMapper.toRequestInput(event)).first()
            else if (isAdmin) {
                // Mutates the caller's event. The owner comes from selectService's employee, not
                // this service's selectedEmployee, and may be null.
                event.employeeId = selectService.selectedEmployee?.id
                timeAvailabilityEventAdministrativeApi
                    .createTimeAvailability(AvailabilityEventMapper.toRequestInput(event)).first()
            } else if (selectedAvailability == null)
                timeAvailabilityEventPersonalApi
                    .createTimeAvailability(AvailabilityEventMapper.toRequestInput(event)).first()
            else
                timeAvailabilityEventPersonalApi
                    .updateTimeAvailability(AvailabilityEventMapper.toRequestInput(event)).first()
            success()
        } catch (throwable: Throwable) {
            // Only a 400 response gets a specific message: the shift text when the body contains
            // that phrase, otherwise the overlap text. Every other failure, including network
            // errors, reports connection_failed.
            if (throwable is ApiException && throwable.responseCode == 400) {
                val message =
                    if (throwable.responseBody.contains("Availability intersects published time schedule event")) {
                        translateRepository.translate("availability_intersects_shift")
                    } else
                        translateRepository.translate("probably_intersects_with_another")

                fail(message)
            } else
                fail(translateRepository.translate("connection_failed"))
            // Runs for every error, after fail has been called.
            logService.log(throwable)
        } finally {
            finally()
        }
    }

    suspend fun loadForEmployee(
        employee: Employee,
        administrative: Boolean,
        dateRangeRequest: DateRangeRequest,
        success: (List<AvailabilityItem>) -> Unit,
        fail: (String, Throwable) -> Unit,
        finally: () -> Unit,
    ) {
        try {
            // Both are stored before the request, so they keep their new values even if the load
            // fails.
            this.selectedEmployee = employee
            this.isAdmin = administrative

            // coroutineScope only chooses and returns the flow. first() waits for the first list,
            // and the filter keeps the given employee's events.
            val result = coroutineScope {
                if (administrative)
                    timeAvailabilityEventAdministrativeApi.getAllTimeAvailabilities(
                        InstantRangeRequest(dateRangeRequest.start, dateRangeRequest.end)
                    )
                else
                    timeAvailabilityEventPersonalApi.getAllTimeAvailabilities(
                        InstantRangeRequest(dateRangeRequest.start, dateRangeRequest.end)
                    )
            }.first()
                .filter { employee.id == it.employeeId }

            // Collects one Instant per day, starting at start, for as long as
            // TargUtils.isBefore(from, until) holds. If start is not before end, the list is empty
            // and success receives no items.
            val dateList = mutableListOf<Instant>()
            var from = dateRangeRequest.start
            val until = dateRangeRequest.end

            while (TargUtils.isBefore(from, until)) {
                dateList.add(from)
                // Adding a DAY in the system time zone adds a calendar day, so the local
                // wall-clock time stays the same across daylight-saving shifts.
                from = from.plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
            }

            val list = dateList.map { date ->
                val availabilities = result.filter { it.checkIfDateBetweenOrEqual(date) }.sortedBy { it.start }
                // Administrative views are editable only with TIME_SCHEDULE_WRITE. Personal views
                // are always editable.
                val isEdit =
                    if (isAdmin) securityService.checkRole(PermissionAccess.TIME_SCHEDULE_WRITE) else true
                // onPlusClick clears selectedAvailability, so the next save creates a new event.
                // onAvailabilityClick copies the day's list into a new ArrayList, so
                // replaceUpdated can edit it without touching the item. selected marks the day
                // that matches dateService.selectedDate.
                AvailabilityItem(
                    date = date,
                    availabilities = availabilities,
                    actionAvailable = isEdit,
                    onPlusClick = {
                        selectedAvailability = null
                        selectedDate = date
                    },
                    onAvailabilityClick = {
                        selectedDate = date
                        selectedAvailabilities = ArrayList(availabilities)
                    },
                    selected = TargUtils.isDatesMatching(
                        dateService.selectedDate, date.toLocalDateTime(TimeZone.currentSystemDefault())
                    )
                )
            }
            success(list)
        } catch (e: Throwable) {
            fail(translateRepository.translate("connection_failed"), e)
            logService.log(e)
        } finally {
            finally()
        }
    }

    suspend fun loadForCalendar(
        employee: Employee?,
        administrative: Boolean,
        dateRangeRequest: DateRangeRequest,
        fail: (String, Throwable) -> Unit,
        success: (List<TimeAvailabilityEvent>) -> Unit,
        finally: () -> Unit,
    ) {
        try {
            // The request end is extended by 24 hours here, the same way loadAll does.
            val res = if (administrative)
                timeAvailabilityEventAdministrativeApi.getAllTimeAvailabilities(
                    InstantRangeRequest(
                        dateRangeRequest.start,
                        dateRangeRequest.end.plus(24, DateTimeUnit.HOUR)
                    )
                )
            else
                timeAvailabilityEventPersonalApi.getAllTimeAvailabilities(
                    InstantRangeRequest(
                        dateRangeRequest.start,
                        dateRangeRequest.end.plus(24, DateTimeUnit.HOUR)
                    )
                )

            // With a null employee, only events whose employeeId is also null are kept.
            val list = res.first()
                .filter { employee?.id == it.employeeId }

            success(list)
        } catch (e: Throwable) {
            fail(translateRepository.translate("connection_failed"), e)
            logService.log(e)
        } finally {
            finally()
        }
    }

    suspend fun delete(
        id: UUID,
        fail: (message: String) -> Unit,
        finally: () -> Unit,
        success: () -> Unit
    ) {
        try {
            // isAdmin is the value stored by the last loadForEmployee, or false after clear.
            if (this.isAdmin) {
                timeAvailabilityEventAdministrativeApi.deleteTimeAvailability(id).first()
            } else
                timeAvailabilityEventPersonalApi.deleteTimeAvailability(id).first()
            success()
        } catch (throwable: Throwable) {
            // Only a 400 response whose body carries the shift phrase gets its own message. Every
            // other error, including other 400s, reports connection_failed.
            if (throwable is ApiException && throwable.responseCode == 400 &&
                throwable.responseBody.contains("Availability intersects published time schedule event")
            ) {
                val message = translateRepository.translate("availability_intersects_shift")
                fail(message)
            } else
                fail(translateRepository.translate("connection_failed"))
            logService.log(throwable)
        } finally {
            finally()
        }
    }

    /**
     * Removes the current selectedAvailability by equality and appends the updated event. Nothing
     * happens while selectedAvailabilities is null. If the selection is not in the list, only the
     * add takes effect.
     */
    fun replaceUpdated(availabilityEvent: TimeAvailabilityEvent) {
        selectedAvailabilities?.remove(selectedAvailability)
        selectedAvailabilities?.add(availabilityEvent)
    }

    /**
     * Resets the selection and admin mode and moves selectedDate to now. selectedEmployee keeps
     * its value.
     */
    fun clear() {
        selectedAvailability = null
        isAdmin = false
        selectedDate = Clock.System.now()

        selectedAvailabilities = null
        selectedAvailability = null
    }
}
