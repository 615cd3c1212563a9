/*
 * Holds the editable start and end of one time-tracking work interval. They are seeded from the
 * interval or date selected in TimeTrackingIntervalsService, and most setters keep end from
 * falling before start as the user picks times or dates. Contour, reason, employee and account are
 * read from other injected services only when save runs, so those choices must already be made by
 * then. save checks the edit limits, then builds the request on Dispatchers.Default and hands it
 * to the service. Results reach the UI through the loading, messageCallback and exitCallback state
 * flows.
 */
package com.calvotor.lite.shared.viewmodel.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.network.dto.intervals.MobileTimeTrackingManualIntervalViewModel
import com.calvotor.lite.shared.network.dto.intervals.TimeTrackingWorkIntervalType
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ContoursService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.administration.AccessPassReasonsAdministrativeService
import com.calvotor.lite.shared.service.administration.TimeTrackingIntervalsService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atDate
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EditIntervalViewModel : ViewModel(), KoinComponent {

  private val timeTrackingIntervalsService: TimeTrackingIntervalsService by inject()
  private val accessPassReasonsAdministrativeService: AccessPassReasonsAdministrativeService by inject()
  internal val translateRepository: ITranslateRepository by inject()
  private val contoursService: ContoursService by inject()
  private val selectService: SelectService by inject()
  private val securityService: SecurityService by inject()

  /**
   * The service's selected instant, or now when none is set, in the system zone; it is only used
   * in init to build the default times.
   */
  private val selectedDate: LocalDateTime

  var start: LocalDateTime
  var end: LocalDateTime
  /**
   * True saves the interval as INTERNAL, false as EXTERNAL.
   */
  var internalSelected: Boolean

  /**
   * Set true just before the save coroutine starts and set back to false only through the
   * service's second callback.
   */
  val loading = MutableStateFlow(CallbackEvent(false))
  val exitCallback = MutableStateFlow(CallbackEvent<Boolean>(null))
  val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))

  fun toggleInternal(state: Boolean) {
    internalSelected = state
  }

  /**
   * Keeps start's date. If start passes end, end takes start's hour and minute on end's own date,
   * e.g. start 10:30 against end 09:00 on the same day gives end 10:30.
   */
  fun selectStartTime(hours: Int, minutes: Int) {
    start = start.date.atTime(hours, minutes)
    if (start > end) {
      end = end.date.atTime(start.hour, start.minute)
    }
  }

  /**
   * An end chosen before start is clamped to start's clock time, e.g. start 08:00 and a picked end
   * of 07:15 on that day gives end 08:00.
   */
  fun selectEndTime(hours: Int, minutes: Int) {
    end = end.date.atTime(hours, minutes)
    if (start > end) {
      end = end.date.atTime(start.hour, start.minute)
    }
  }

  fun selectStartDate(millis: Long) {
    start = start.time.atDate(Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault()).date)
    // Keeps end's time but moves it to start's date, e.g. start 08:00 moved two days on pulls end
    // 09:00 to that same day; if that time is still before start, end becomes start.
    if (start > end) {
      end = maxOf(end.time.atDate(start.date), start)
    }
  }

  /**
   * The same clamping as selectStartDate applies when the new end date lands before start.
   */
  fun selectEndDate(millis: Long) {
    end = end.time.atDate(Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault()).date)
    if (start > end) {
      end = maxOf(end.time.atDate(start.date), start)
    }
  }

  /**
   * Replaces date and time together from epoch millis in the system zone, with no end-after-start
   * adjustment.
   */
  fun selectStartIos(millis: Long) {
    start = Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault())
  }

  fun selectEndIos(millis: Long) {
    end = Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault())
  }

  fun save() {
    // End is checked against the future limit first, then start against the past limit. The first
    // failing check posts its translated message and returns before loading is touched.
    if (!timeTrackingIntervalsService.futureEditAvailable(end.toInstant(TimeZone.currentSystemDefault()))) {
      messageCallback.value = CallbackEvent(translateRepository.translate("you_can_not_work_with_future_intervals"))
      return
    }
    if (!timeTrackingIntervalsService.pastEditAvailable(start.toInstant(TimeZone.currentSystemDefault()))) {
      messageCallback.value = CallbackEvent(translateRepository.translate("you_can_not_work_with_past_intervals"))
      return
    }
    loading.value = CallbackEvent(true)
    viewModelScope.launch(Dispatchers.Default) {
      val viewModel = MobileTimeTrackingManualIntervalViewModel().apply {
        // Null when no existing interval is selected.
        id = timeTrackingIntervalsService.selectedIntervalInfo?.id
        intervalStart = start.toInstant(TimeZone.currentSystemDefault())
        intervalEnd = end.toInstant(TimeZone.currentSystemDefault())
        timeTrackingContourId = contoursService.selectedContour?.id
        timeTrackingReasonId = accessPassReasonsAdministrativeService.selectedReason?.id
        employeeId = selectService.selectedEmployee?.id
        intervalType = if (internalSelected) TimeTrackingWorkIntervalType.INTERNAL else TimeTrackingWorkIntervalType.EXTERNAL
        altererAccountId = securityService.getAccountId()
        // Stamped when the request is built, not when the screen opened.
        modificationTime = Clock.System.now()
      }

      // Manual intervals are updated in place; anything else gets a new manual interval
      if (timeTrackingIntervalsService.selectedIntervalInfo?.isManual == true) {
        timeTrackingIntervalsService.updateManualInterval(
          viewModel,
          { message -> messageCallback.value = CallbackEvent(message) },
          { loading.value = CallbackEvent(false) },
          {
            messageCallback.value = CallbackEvent(translateRepository.translate("interval_changed_successfully"))
            exitCallback.value = CallbackEvent(true)
          }
        )
      } else {
        timeTrackingIntervalsService.createManualInterval(
          viewModel,
          { message -> messageCallback.value = CallbackEvent(message) },
          { loading.value = CallbackEvent(false) },
          {
            messageCallback.value = CallbackEvent(translateRepository.translate("interval_changed_successfully"))
            exitCallback.value = CallbackEvent(true)
          }
        )
      }
    }
  }

  init {
    val now = timeTrackingIntervalsService.selectedDate ?: Clock.System.now()
    selectedDate = now.toLocalDateTime(TimeZone.currentSystemDefault())
    // Defaults to 08:00–09:00 on the selected day
    start = selectedDate.date.atTime(8, 0)
    end = selectedDate.date.atTime(9, 0)

    // For an existing interval, its stored bounds replace the 08:00–09:00 defaults. Its contour
    // and reason also become the services' current selections, which the getters below then read.
    timeTrackingIntervalsService.selectedIntervalInfo?.let {
      start = TargUtils.toLocalDateTimeOrNow(it.start)
      end = TargUtils.toLocalDateTimeOrNow(it.end)
      contoursService.validateContourAndSelect(it.contour)
      accessPassReasonsAdministrativeService.selectedReason = it.reason
    }

    // False when nothing is selected, so a new interval starts as EXTERNAL.
    internalSelected = timeTrackingIntervalsService.selectedIntervalInfo?.intervalType == TimeTrackingWorkIntervalType.INTERNAL
  }

  val contour get() = contoursService.selectedContour
  val reason get() = accessPassReasonsAdministrativeService.selectedReason

  /**
   * Epoch millis in the system zone, the same form the date and iOS setters take back in.
   */
  val startDateMillis get() = start.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
  val endDateMillis get() = end.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()

  val readableStartDate get() = TargUtils.formatDay(start)
  val readableEndDate get() = TargUtils.formatDay(end)
  val readableStartTime get() = TargUtils.formatTime(start)
  val readableEndTime get() = TargUtils.formatTime(end)
  /**
   * The contour and reason fallbacks use different translation keys.
   */
  val readableContourName get() = contour?.name ?: translateRepository.translate("not_selected")
  val readableReasonName get() = reason?.name ?: translateRepository.translate("not_selected_neuter")
}
