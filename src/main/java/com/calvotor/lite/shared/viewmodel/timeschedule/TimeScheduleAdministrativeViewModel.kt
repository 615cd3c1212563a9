/*
 * Holds the state for an administrative time schedule screen. Each action sets loading to true,
 * runs a service call in a background coroutine, and pushes results, messages and network status
 * into state flows wrapped in CallbackEvent. load fetches the schedule for DateService's date
 * range, keeps the previously selected day selected, and stores the location count that
 * selectedLocationsText shows. publishShifts calls load from its second callback; its first
 * callback posts a message and clears loading. loadGroupItems emits the selected group's items
 * after a configurable pause.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.TimeScheduleEventDataItem
import com.calvotor.lite.shared.model.items.TimeScheduleItem
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.shared.service.EmployeeService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.administration.TimeScheduleAdministrativeService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimeScheduleAdministrativeViewModel : ViewModel(), KoinComponent {
  private val translateRepository: ITranslateRepository by inject()
  private val securityService: SecurityService by inject()
  private val timeScheduleAdministrativeService: TimeScheduleAdministrativeService by inject()
  private val selectService: SelectService by inject()
  private val dateService: DateService by inject()
  private val employeeService: EmployeeService by inject()

  /**
   * Pause in milliseconds before loadGroupItems emits; setGroupedItemsLoadDelay can change it, for
   * example to 0.
   */
  private var groupedItemsLoadDelay: Int = 200

  /**
   * Written only by load's result callback and read by selectedLocationsText.
   */
  private var selectedLocationsCount: Int = 0

  val loading = MutableStateFlow<CallbackEvent<Boolean>>(CallbackEvent(false))
  val messageCallback = MutableStateFlow<CallbackEvent<String>>(CallbackEvent(null))
  val networkErrorCallback = MutableStateFlow<CallbackEvent<NetworkIssue>>(CallbackEvent(null))
  val scheduleCallback = MutableStateFlow<CallbackEvent<List<TimeScheduleItem>?>>(CallbackEvent(null))
  val groupItemsLoaded = MutableStateFlow<CallbackEvent<List<TimeScheduleEventDataItem?>?>>(CallbackEvent(null))

  /**
   * Evaluated once at construction, so the role is not checked again later.
   */
  val canCreateShift = securityService.checkRole(PermissionAccess.WFM_SCHEDULE_CREATE)
  val filterCountText get() = selectService.countFilters()

  val publishedButtonText: String
    get() {
      // Empty text when nothing is unpublished or the user lacks the publish role; with 3
      // unpublished ids, "publish_shifts" is formatted with "3".
      if (timeScheduleAdministrativeService.unpublishedIds.isEmpty() || !securityService
          .checkRole(PermissionAccess.WFM_SCHEDULE_PUBLISH)
      ) {
        return ""
      }
      return translateRepository.format(
        "publish_shifts",
        listOf(timeScheduleAdministrativeService.unpublishedIds.size.toString())
      )
    }
  val selectedLocationsText: String
    get() = translateRepository.translate("select_locations_counter") + " " + selectedLocationsCount

  fun load() {
    loading.value = CallbackEvent(true)
    viewModelScope.launch(Dispatchers.Default) {
      timeScheduleAdministrativeService.load(
        dateService.calculateDateRangeRequest(),
        { message, t ->
          networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(t))
          messageCallback.value = CallbackEvent(message)
        },
        {
          loading.value = CallbackEvent(false)
        }
      ) { scheduleList, selectedLocations ->
        // Selected date before network request
        val prevDate =
          scheduleCallback.value.peekContent()?.firstOrNull { it.selected }?.date?.toEpochMilliseconds()

        // If nothing was selected before, the new list keeps the flags it arrived with.
        if (prevDate != null) {
          scheduleList.onEach { schedule ->
            val date = schedule.date.toEpochMilliseconds()
            // Every day's flag is overwritten, so only days equal to prevDate stay selected.
            schedule.selected = date == prevDate
          }
        }
        selectedLocationsCount = selectedLocations
        networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
        scheduleCallback.value = CallbackEvent(scheduleList)
      }
    }
    // Runs as soon as the coroutine is launched, not after loading finishes.
    employeeService.selectForShift = false
  }

  fun publishShifts() {
    loading.value = CallbackEvent(true)
    viewModelScope.launch(Dispatchers.Default) {
      timeScheduleAdministrativeService.publishShifts({
        messageCallback.value = CallbackEvent(it)
        loading.value = CallbackEvent(false)
      }) {
        load()
      }
    }
  }

  fun loadGroupItems() {
    loading.value = CallbackEvent(true)
    viewModelScope.launch(Dispatchers.Default) {
      try {
        // With no selected group this throws before emitting, but the finally block still clears
        // loading.
        val list = (timeScheduleAdministrativeService.selectedGroupItem
          ?: throw RuntimeException("Grouped item should be selected")).groupedItems
        delay(groupedItemsLoadDelay.toLong())
        groupItemsLoaded.value = CallbackEvent(list)
      } finally {
        loading.value = CallbackEvent(false)
      }
    }
  }

  fun setGroupedItemsLoadDelay(delay: Int) {
    groupedItemsLoadDelay = delay
  }
}
