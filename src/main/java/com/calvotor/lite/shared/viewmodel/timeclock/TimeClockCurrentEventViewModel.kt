/*
 * Drives a time clock screen by passing user actions to the time clock service and exposing the
 * outcomes as state flows of callback events for the UI to observe. The timer and view state flows
 * are taken from the service, not created here, and are re-read whenever the service makes new
 * ones. Loading and finishing work both pass through a location step: with location enabled, each
 * missing permission or disabled system setting is signalled to the UI in turn, and otherwise the
 * photo verification step runs without a location. User-facing messages are translated before
 * being emitted.
 */
package com.calvotor.lite.shared.viewmodel.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.SharedLocation
import com.calvotor.lite.shared.model.dataholder.TimeClockTimersHolder
import com.calvotor.lite.shared.repository.ISettingsRepository
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.LocationService
import com.calvotor.lite.shared.service.TimeClockService
import com.calvotor.lite.shared.service.TimeClockViewState
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimeClockCurrentEventViewModel: ViewModel(), KoinComponent {

    private val timeClockService: TimeClockService by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val locationService: LocationService by inject()
    private val settingsRepository: ISettingsRepository by inject()

    /**
     * Assigned in init through initFlows, so never read uninitialized; both point at the service's
     * flows and go stale if the service replaces them.
     */
    lateinit var timersUpdated: MutableStateFlow<CallbackEvent<TimeClockTimersHolder?>>
    lateinit var viewStateLoaded: MutableStateFlow<CallbackEvent<TimeClockViewState?>>

    val loading = MutableStateFlow(CallbackEvent(false))
    val messageCallback = MutableStateFlow<CallbackEvent<String?>>(CallbackEvent(null))

    val locationPermissionRequest = MutableStateFlow<CallbackEvent<Boolean?>>(CallbackEvent(null))
    val receiveLocationCallback = MutableStateFlow<CallbackEvent<Boolean?>>(CallbackEvent(null))
    val enableLocationsRequest = MutableStateFlow<CallbackEvent<Boolean?>>(CallbackEvent(null))
    val showAccessPassReasons = MutableStateFlow<CallbackEvent<Boolean?>>(CallbackEvent(null))
    val showPhotoIdentificationCallback = MutableStateFlow<CallbackEvent<Boolean?>>(CallbackEvent(null))

    init {
        initFlows()
    }

    private fun initFlows() {
        timersUpdated = timeClockService.timersUpdated
        viewStateLoaded = timeClockService.viewStateLoaded
    }

    fun generateNewCallbacks() {
        timeClockService.generateNewCallbacks()
        // The service must create its new flows first, or this view model would keep pointing at
        // the old ones.
        initFlows()
    }

    fun load(refresh: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            // Set before the service call; only the service's completion callback sets it back to
            // false.
            loading.value = CallbackEvent(true)

            timeClockService.load(refresh) { loading.value = CallbackEvent(false) }

            // Runs after load returns, so the location step starts only once loading has been
            // handled and only when the service reports an event is required to continue.
            if (timeClockService.checkRequiredToContinueEvent()) {
                startLoadLocation()
            }
        }
    }

    fun switchEvent(
        note: String,
        startOfWork: Boolean = false
    ) {
        // An empty note is not saved.
        if (note.isNotEmpty()) {
            timeClockService.saveNote(note)
        }

        if (startOfWork) {
            // Stored as epoch milliseconds in text form, for example 1700000000000 becomes
            // "1700000000000".
            settingsRepository.startOfWorkTime = Clock.System.now().toEpochMilliseconds().toString()
        }

        // Makes no service call; the UI reacts by showing the reasons.
        showAccessPassReasons.value = CallbackEvent(true)
    }

    fun finishWork(note: String) {
        if (note.isNotEmpty()) {
            timeClockService.saveNote(note)
        }

        // With location disabled this goes straight to the photo step with a null location.
        if (locationService.enabled) {
            startLoadLocation()
        } else {
            skipReceivingLocation()
        }
    }

    /**
     * Runs on the Default dispatcher and returns the launched Job; the service decides whether to
     * ask for a photo or emit a message.
     */
    fun photoVerificationStepDialogIfRequired(location: SharedLocation?) = viewModelScope.launch(Dispatchers.Default) {
        timeClockService.photoVerificationStepDialogIfRequired(
            location,
            startPhotoIdentification = { showPhotoIdentificationCallback.value = CallbackEvent(true) },
            messageCallback = { messageCallback.value = CallbackEvent(it) }
        )
    }

    fun saveNote(note: String) {
        timeClockService.saveNote(note) {
            messageCallback.value = CallbackEvent(translateRepository.translate("note_saved"))
        }
    }

    fun startLoadLocation() {
        // Checks go in order: enabled, then permission, then system location setting; only the
        // first failing one is signalled.
        if (locationService.enabled) {
            if (locationService.checkPermissions()) {
                if (locationService.checkLocationsEnabled()) {
                    receiveLocationCallback.value = CallbackEvent(true)
                } else {
                    enableLocationsRequest.value =  CallbackEvent(true)
                }
            } else {
                locationPermissionRequest.value = CallbackEvent(true)
            }
        } else {
            skipReceivingLocation()
        }
    }

    fun receiveLocation() {
        receiveLocationCallback.value = CallbackEvent(true)
    }

    /**
     * Returns the Job so callers can wait for or cancel the photo step.
     */
    fun skipReceivingLocation(): Job {
        return photoVerificationStepDialogIfRequired(null)
    }

    fun locationReceivingDisabled() {
        messageCallback.value = CallbackEvent(translateRepository.translate("you_disabled_location_adding"))
        // After this, startLoadLocation and finishWork skip the location checks.
        locationService.enabled(false)
    }
}
