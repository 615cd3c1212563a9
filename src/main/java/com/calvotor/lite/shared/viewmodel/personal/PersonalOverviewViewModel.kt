/*
 * Drives a personal overview screen by filling CallbackEvent state flows that the UI observes with
 * data from injected services. load reads display settings and roles, then fetches the summary and
 * shifts. Only if the clock role is held and no network issue was recorded does it load time clock
 * state, which may lead into the location step. startLoadLocation emits one request flow for the
 * first missing location precondition, and once a location is received or skipped,
 * photoVerificationStepDialogIfRequired asks the time clock service whether photo identification
 * is needed. generateNewCallbacks swaps in fresh time clock flows.
 */
package com.calvotor.lite.shared.viewmodel.personal

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.SharedLocation
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.network.dto.personal.Message
import com.calvotor.lite.shared.network.dto.personal.overview.OverviewSummaryResponse
import com.calvotor.lite.shared.network.dto.personal.overview.PersonalOverviewShiftItem
import com.calvotor.lite.shared.repository.ISettingsRepository
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.LocationService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.TimeClockService
import com.calvotor.lite.shared.service.personal.MessagesService
import com.calvotor.lite.shared.service.personal.PersonalOverviewService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PersonalOverviewViewModel : ViewModel(), KoinComponent {
    private val securityService by inject<SecurityService>()
    private val settingsRepository by inject<ISettingsRepository>()
    private val dashboardService by inject<PersonalOverviewService>()
    private val timeClockService by inject<TimeClockService>()
    private val messagesService by inject<MessagesService>()
    private val locationService by inject<LocationService>()
    private val translateRepository by inject<ITranslateRepository>()

    val networkErrorCallback = MutableStateFlow<CallbackEvent<NetworkIssue>>(CallbackEvent(null))
    val receiveLocationCallback = MutableStateFlow<CallbackEvent<Boolean?>>(CallbackEvent(null))
    val enableLocationsRequest = MutableStateFlow<CallbackEvent<Boolean>>(CallbackEvent(null))
    val locationPermissionRequest = MutableStateFlow<CallbackEvent<Boolean>>(CallbackEvent(null))
    val loadAccessPassReasons = MutableStateFlow<CallbackEvent<Boolean>>(CallbackEvent(null))
    val showPhotoIdentificationCallback = MutableStateFlow<CallbackEvent<Boolean>>(CallbackEvent(null))

    /**
     * These are var because generateNewCallbacks reassigns them, so anything that collected the
     * earlier flow objects keeps observing those and not the new ones.
     */
    var timersUpdated = timeClockService.timersUpdated
    var timeClockViewStateLoaded = timeClockService.viewStateLoaded

    /**
     * Evaluated once at construction, so a later role change is not reflected until a new view
     * model is created.
     */
    val showClock = securityService.checkRole(PermissionAccess.CHECK_IN)

    val employeeName = securityService.getEmployeeName()

    /**
     * These stay false until load has run, and they are written from a Dispatchers.Default
     * coroutine.
     */
    var showShifts = false
    var showMessages = false
    var showReport = false

    val loading = MutableStateFlow<CallbackEvent<Boolean?>>(CallbackEvent(false))
    val messageCallback = MutableStateFlow<CallbackEvent<String?>>(CallbackEvent(null))

    val overviewLoaded = MutableStateFlow<CallbackEvent<OverviewSummaryResponse?>>(CallbackEvent(null))
    val shiftModelsLoaded = MutableStateFlow<CallbackEvent<List<PersonalOverviewShiftItem>?>>(CallbackEvent(null))

    fun getReadableDate(): String {
        val currentMoment = Clock.System.now()
        return TargUtils.formatWithDayOfWeekAndMonth(currentMoment)
    }

    fun generateNewCallbacks() {
        timeClockService.generateNewCallbacks()
        timersUpdated = timeClockService.timersUpdated
        timeClockViewStateLoaded = timeClockService.viewStateLoaded
    }

    fun getGreetingsString(): String {
        val hour = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).hour

        // The local hour picks the key: 0 to 3 give night, 4 gives morning, 17 gives day and 18
        // gives evening.
        val greeting = when (hour) {
            in 4..11 -> translateRepository.translate("greeting_morning")
            in 12..17 -> translateRepository.translate("greeting_day")
            in 18..23 -> translateRepository.translate("greeting_evening")
            else -> translateRepository.translate("greeting_night")
        }

        // With a known employee name the greeting ends in a comma and space, otherwise in an
        // exclamation mark.
        return if (employeeName != null) {
            "$greeting, "
        } else {
            "$greeting!"
        }
    }

    fun switchEvent(startOfWork: Boolean = false) {
        if (startOfWork) {
            // The start time is stored as epoch milliseconds converted to a string, before the
            // access pass reasons are requested.
            settingsRepository.startOfWorkTime = Clock.System.now().toEpochMilliseconds().toString()
        }
        loadAccessPassReasons.value = CallbackEvent(true)
    }

    fun finishWork() {
        // With location disabled, finishing work skips straight to the photo check with no
        // location.
        if (locationService.enabled) startLoadLocation() else photoVerificationStepDialogIfRequired(null)
    }

    fun load(reload: Boolean = false) {
        // A reload first clears the time clock's temporary data, and the same reload flag is
        // passed to timeClockService.load below.
        if (reload) timeClockService.clearTempData()
        loading.value = CallbackEvent(true)

        viewModelScope.launch(Dispatchers.Default) {
            showShifts = settingsRepository.personalOverviewShowShifts
                    && securityService.checkRole(PermissionAccess.SCHEDULE)
            showMessages = settingsRepository.dashboardShowMessages
                    && securityService.checkRole(PermissionAccess.MESSAGES)
            showReport = settingsRepository.dashboardShowReport
                    && securityService.checkRole(PermissionAccess.TIMESHEET)

            // The error lambda writes this local, and the check below sees it only if that
            // callback has run by the time loadSummary returns.
            var networkIssue = NetworkIssue.NONE

            dashboardService.loadSummary(showShifts, { msg, code ->
                networkIssue = TargUtils.toNetworkIssue(code)
                networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(code))
                messageCallback.value = CallbackEvent(msg)
            }) { personalOverviewSummary, shiftsDataHolderArray ->
                networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                overviewLoaded.value = CallbackEvent(personalOverviewSummary)
                shiftModelsLoaded.value = CallbackEvent(shiftsDataHolderArray)
            }

            // Loading is cleared here when the clock is hidden or the summary failed; otherwise
            // the completion callback of timeClockService.load clears it.
            if (!showClock || networkIssue != NetworkIssue.NONE) {
                loading.value = CallbackEvent(false)
                return@launch
            }

            timeClockService.load(reload) {
                loading.value = CallbackEvent(false)
            }

            // Runs after the time clock load, so the location step starts only when the service
            // reports that an event must be continued.
            if (timeClockService.checkRequiredToContinueEvent()) {
                startLoadLocation()
            }
        }
    }

    /**
     * Each call emits at most one flow. If location is enabled and permitted but system location
     * is off, only enableLocationsRequest fires, and when the service has location disabled it
     * goes to the photo check with a null location.
     */
    fun startLoadLocation() {
        if (locationService.enabled) {
            if (locationService.checkPermissions()) {
                if (locationService.checkLocationsEnabled()) {
                    receiveLocationCallback.value = CallbackEvent(true)
                } else {
                    enableLocationsRequest.value = CallbackEvent(true)
                }
            } else {
                locationPermissionRequest.value = CallbackEvent(true)
            }
        } else {
            skipReceivingLocation()
        }
    }

    fun receiveLocation() {
        // Emits the same event as the all-checks-passed branch without rechecking permissions or
        // whether system location is on.
        receiveLocationCallback.value = CallbackEvent(true)
    }

    /**
     * Returns the launched Job. The first lambda raises the photo identification event and the
     * second forwards a message to messageCallback.
     */
    fun photoVerificationStepDialogIfRequired(sharedLocation: SharedLocation?) =
        viewModelScope.launch(Dispatchers.Default) {
            timeClockService.photoVerificationStepDialogIfRequired(
                sharedLocation, {
                    showPhotoIdentificationCallback.value = CallbackEvent(true)
                }, {
                    messageCallback.value = CallbackEvent(it)
                })
        }

    fun skipReceivingLocation() = photoVerificationStepDialogIfRequired(null)

    fun locationReceivingDisabled() {
        messageCallback.value =
            CallbackEvent(translateRepository.translate("you_disabled_location_adding"))
        // finishWork and startLoadLocation both branch on locationService.enabled, so this call
        // affects which path they take next.
        locationService.enabled(false)
    }

    fun selectMessage(message: Message) {
        // Stored on the shared MessagesService, so any code that reads selectedMessage from that
        // service sees this message.
        messagesService.selectedMessage = message
    }

    fun clearData() {
        timeClockService.clearTempData()
    }

}
