/*
 * Holds the editable state for adding or editing one employee time-availability entry and saves it
 * through TimeAvailabilityService. On construction, the start, end, all-day flag, comment and type
 * come from the service's selected availability. When nothing is selected, they come from the
 * service's selected date from 08:00 to 17:00. The select methods rewrite startDate or endDate and
 * pull the end forward if it would fall before the start, while the iOS variants replace a whole
 * date-time without that check. save builds a TimeAvailabilityEvent from this state and reports
 * through the three flows, and onCleared drops the service's selection.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.network.dto.timeAvailability.EmployeeTimeAvailabilityType
import com.calvotor.lite.shared.network.dto.timeAvailability.TimeAvailabilityEvent
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.administration.TimeAvailabilityService
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atDate
import kotlinx.datetime.atTime
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AvailabilityAddViewModel: ViewModel(), KoinComponent {

    private val timeAvailabilityService by inject<TimeAvailabilityService>()

    private val selectService by inject<SelectService>()

    private val securityService by inject<SecurityService>()

    /**
     * Set to true just before the save coroutine starts and back to false in the service's finally
     * callback.
     */
    val loading = MutableStateFlow<CallbackEvent<Boolean>>(CallbackEvent(false))

    val messageCallback = MutableStateFlow<CallbackEvent<String?>>(CallbackEvent(null))

    val successCallback = MutableStateFlow<CallbackEvent<Boolean?>>(CallbackEvent(null))

    /**
     * Local date-times in the system default time zone, with no initializer here and first
     * assigned in the init block.
     */
    var startDate: LocalDateTime
    var endDate: LocalDateTime

    val readableStartDate get() = TargUtils.formatDay(startDate)
    val readableEndDate get() = TargUtils.formatDay(endDate)

    val readableStartTime get() = TargUtils.formatTime(startDate)
    val readableEndTime get() = TargUtils.formatTime(endDate)

    /**
     * Initial values for the form only; save takes its own arguments and never reads these.
     */
    val allDayChecked: Boolean
    val comment: String
    val preferToWork: EmployeeTimeAvailabilityType

    /**
     * The local date-time is converted to an instant in the system zone, then to epoch
     * milliseconds.
     */
    val startMillis get() = startDate.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
    val endMillis get() = endDate.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()

    /**
     * Example on one day with end 08:30: selectStartTime(10, 0) gives a start of 10:00, which is
     * after the end, so the end becomes 10:00 on its own date.
     */
    fun selectStartTime(hours: Int, minutes: Int) {
        startDate = startDate.date.atTime(hours, minutes)
        if (startDate > endDate) {
            endDate = endDate.date.atTime(startDate.hour, startDate.minute)
        }
    }

    /**
     * Example with start 10:00 on the same day: selectEndTime(9, 0) sets the end to 09:00, which
     * is before the start, so the end is lifted to 10:00.
     */
    fun selectEndTime(hours: Int, minutes: Int) {
        endDate = endDate.date.atTime(hours, minutes)
        if (startDate > endDate) {
            endDate = endDate.date.atTime(startDate.hour, startDate.minute)
        }
    }

    fun selectStartDate(millis: Long) {
        // Keeps the start's time of day and takes only the calendar date of the given millis, read
        // in the system zone.
        startDate = startDate.time.atDate(Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault()).date)
        if (startDate > endDate) {
            // The end moves to the start's date and keeps its own time of day, unless that time is
            // earlier than the start's, in which case the end takes the start's time as well.
            endDate = maxOf(endDate.time.atDate(startDate.date), startDate)
        }
    }

    fun selectEndDate(millis: Long) {
        endDate = endDate.time.atDate(Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault()).date)
        // Example with start on 3 May at 10:00: picking 2 May for an end of 17:00 gives 3 May
        // 17:00, and an end of 09:00 gives 3 May 10:00.
        if (startDate > endDate) {
            endDate = maxOf(endDate.time.atDate(startDate.date), startDate)
        }
    }

    /**
     * The whole date and time are taken from the millis, and the end is not adjusted.
     */
    fun selectStartIos(millis: Long) {
        startDate = Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault())
    }

    fun selectEndIos(millis: Long) {
        endDate = Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault())
    }

    fun save(allDay: Boolean, preferToWork: Boolean, comment: String) {
        // A null selected employee or selected availability leaves the matching id null.
        val availabilityEvent = TimeAvailabilityEvent(employeeId = timeAvailabilityService.selectedEmployee?.id)
        availabilityEvent.id = timeAvailabilityService.selectedAvailability?.id
        availabilityEvent.allDay = allDay
        availabilityEvent.type = if (preferToWork) EmployeeTimeAvailabilityType.PREFER_TO_WORK else EmployeeTimeAvailabilityType.UNAVAILABLE_TO_WORK
        availabilityEvent.start = if (allDay) {
            // For all-day entries the start is local midnight of the start date, so any chosen
            // time is ignored.
            startDate.date.atTime(0,0).toInstant(TimeZone.currentSystemDefault())
        } else {
            startDate.toInstant(TimeZone.currentSystemDefault())
        }
        // An all-day event ends one second before midnight of the following day
        availabilityEvent.end = if (allDay) {
            // The day is added in the system zone. Example: end date 3 May gives 4 May 00:00, then
            // minus one second gives 23:59:59 on 3 May.
            endDate.date.atTime(0,0).toInstant(TimeZone.currentSystemDefault()).plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault()).minus(1, DateTimeUnit.SECOND)
        } else {
            endDate.toInstant(TimeZone.currentSystemDefault())
        }
        availabilityEvent.description = comment
        // The loading flag is cleared only by the service's finally callback.
        loading.value = CallbackEvent(true)
        // The service call runs on Dispatchers.Default, so the callbacks write the state flows
        // from that dispatcher.
        viewModelScope.launch(Dispatchers.Default) {
            timeAvailabilityService.save(
                event = availabilityEvent,
                fail = {
                    messageCallback.value = CallbackEvent(it)
                },
                finally = {
                    loading.value = CallbackEvent(false)
                },
                success = {
                    timeAvailabilityService
.replaceUpdated(availabilityEvent)
                    successCallback.value = CallbackEvent(true)
                }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // After this, a new instance finds no selection and starts from the selectedDate defaults.
        timeAvailabilityService.selectedAvailability = null
    }

    init {
        startDate = timeAvailabilityService.selectedAvailability?.start?.toLocalDateTime(TimeZone.currentSystemDefault())
            ?: timeAvailabilityService.selectedDate.toLocalDateTime(TimeZone.currentSystemDefault()).date.atTime(8, 0)
        endDate = timeAvailabilityService.selectedAvailability?.end?.toLocalDateTime(TimeZone.currentSystemDefault())
            ?: timeAvailabilityService.selectedDate.toLocalDateTime(TimeZone.currentSystemDefault()).date.atTime(17, 0)
        // With no selection, the form defaults to an all-day entry of type PREFER_TO_WORK with an
        // empty comment.
        allDayChecked = timeAvailabilityService.selectedAvailability?.allDay ?: true
        comment = timeAvailabilityService.selectedAvailability?.description ?: ""
        preferToWork = timeAvailabilityService.selectedAvailability?.type ?: EmployeeTimeAvailabilityType.PREFER_TO_WORK
    }
}
