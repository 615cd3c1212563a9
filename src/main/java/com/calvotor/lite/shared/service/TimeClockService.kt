/*
 * Runs a personal time clock screen. It loads the employee's reasons, open interval data and
 * projects from the network, falling back to local stores for each one it doesn't get, and builds
 * a TimeClockViewState that it publishes through viewStateLoaded. A switch goes through
 * selectReason, then through photoVerificationStepDialogIfRequired or employeeIdentification when
 * extra steps are needed, and ends in saveNewAccessEvent. That method writes an OUT event for the
 * current reason and an IN event for the new one, stores fresh interval data, recomputes worked
 * time and republishes the same state object. Cached fields and the published state carry data
 * between calls, so load must run before the actions that read currentState.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.IReadFile
import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.common.ServiceSchedulers
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.EmployeeLastIntervalsData
import com.calvotor.lite.shared.model.SharedLocation
import com.calvotor.lite.shared.model.accessEvent.AccessEvent
import com.calvotor.lite.shared.model.accessEvent.AccessEventDirection
import com.calvotor.lite.shared.model.accessEvent.AccessEventFile
import com.calvotor.lite.shared.model.accessEvent.AccessEventIdentifierType
import com.calvotor.lite.shared.model.accessEvent.AccessEventNote
import com.calvotor.lite.shared.model.accessPassReason.AccessPassReason
import com.calvotor.lite.shared.model.accessPassReason.AccessReasonDirection
import com.calvotor.lite.shared.model.accessPassReason.AccessReasonValue
import com.calvotor.lite.shared.model.dataholder.TimeClockTimersHolder
import com.calvotor.lite.shared.model.items.PersonalIntervalItem
import com.calvotor.lite.shared.model.items.ProjectListItem
import com.calvotor.lite.shared.model.items.ReasonListItem
import com.calvotor.lite.shared.model.projects.AccessTaskReason
import com.calvotor.lite.shared.model.projects.Project
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.network.api.personal.AccessPassReasonPersonalApi
import com.calvotor.lite.shared.network.api.personal.LastIntervalsPersonalApi
import com.calvotor.lite.shared.network.api.personal.OverviewPersonalApi
import com.calvotor.lite.shared.network.api.personal.PhotoIdentificationPersonalApi
import com.calvotor.lite.shared.network.api.personal.ProjectsPersonalApi
import com.calvotor.lite.shared.network.dto.administration.Interval
import com.calvotor.lite.shared.network.dto.personal.overview.PersonalOverviewRequest
import com.calvotor.lite.shared.repository.ISettingsRepository
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.personal.AccessEventFileService
import com.calvotor.lite.shared.service.personal.AccessEventService
import com.calvotor.lite.shared.service.personal.AccessPassReasonPersonalService
import com.calvotor.lite.shared.service.personal.EmployeeLastIntervalsDataService
import com.calvotor.lite.shared.service.personal.NoteService
import com.calvotor.lite.shared.service.personal.ProjectService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.uuid.UUID
import kotlinx.uuid.generateUUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * All collaborators are resolved lazily through Koin's inject, so Koin must be started before any
 * of them is first touched.
 */
class TimeClockService : KoinComponent {

    private val accessEventFileService by inject<AccessEventFileService>()
    internal val accessPassReasonPersonalService by inject<AccessPassReasonPersonalService>()
    internal val projectService by inject<ProjectService>()
    private val translateRepository by inject<ITranslateRepository>()
    private val logService by inject<ILogService>()
    private val accessEventService by inject<AccessEventService>()
    private val noteService by inject<NoteService>()
    private val securityService by inject<SecurityService>()
    private val syncService by inject<SyncService>()
    private val checkNetworkService by inject<ICheckNetworkService>()
    private val photoIdentificationPersonalApi by inject<PhotoIdentificationPersonalApi>()
    internal val employeeLastIntervalsDataService by inject<EmployeeLastIntervalsDataService>()
    private val readFile by inject<IReadFile>()
    private val overviewPersonalApi by inject<OverviewPersonalApi>()
    private val lastIntervalsPersonalApi by inject<LastIntervalsPersonalApi>()
    private val accessPassReasonPersonalApi by inject<AccessPassReasonPersonalApi>()
    private val projectsPersonalApi by inject<ProjectsPersonalApi>()
    private val settingRepository by inject<ISettingsRepository>()
    private val locationService by inject<LocationService>()

    /**
     * Filtered reasons from the last load; null until load finishes or after clearTempData, and
     * read by loadAccessPassReasonsView.
     */
    private var allReasonsForEmployee: List<AccessPassReason>? = null
    /**
     * Together with selectedReasonHandled this marks a pending switch: selectReason sets a reason
     * and false, and saveNewAccessEvent sets true before doing any work.
     */
    private var selectedReason: AccessPassReason? = null
    private var selectedReasonHandled = true
    private var employeeLastIntervalData: EmployeeLastIntervalsData? = null
    /**
     * Each project maps to its tasks; tasks become reasons through mapToReason wherever they are
     * offered or matched.
     */
    private var projectToTasks: Map<Project, List<AccessTaskReason>>? = null
    /**
     * Holds the coroutine that runs publishTimers; it is cancelled before each relaunch and in
     * clearTempData, so each instance runs one at a time.
     */
    private var timersJob: Job? = null
    /**
     * Set by photoVerificationStepDialogIfRequired and written onto events only when the location
     * setting is enabled.
     */
    private var lastKnownLocation: SharedLocation? = null

    /**
     * Replaces the flow objects instead of resetting their values, so collectors of the old flows
     * stop getting updates, and currentState turns null, which makes the next load rebuild
     * everything.
     */
    fun generateNewCallbacks() {
        timersUpdated = MutableStateFlow(CallbackEvent(null))
        viewStateLoaded = MutableStateFlow(CallbackEvent(null))
    }

    /**
     * clearTempData resets this to an empty CallbackEvent.
     */
    var timersUpdated = MutableStateFlow(CallbackEvent<TimeClockTimersHolder?>(null))

    var viewStateLoaded = MutableStateFlow(CallbackEvent<TimeClockViewState?>(null))

    /**
     * Null before the first load and after clearTempData; every action checks this to tell whether
     * a load has happened.
     */
    internal val currentState: TimeClockViewState? get() = viewStateLoaded.value.peekContent()

    /**
     * Without refresh, a cached state is republished with no network call. Otherwise the screen
     * data is rebuilt, and completed runs in every case.
     */
    suspend fun load(refresh: Boolean, completed: () -> Unit) {
        try {
            if (refresh) {
                clearTempData()
            }
            // After a refresh clearTempData has emptied the flow, so this always falls through to
            // the rebuild branch.
            currentState?.let { updateView(it) }
                    ?: run {
                        var loadedReasons: List<AccessPassReason>? = null
                        var loadedLastIntervalsData: EmployeeLastIntervalsData? = null
                        var loadedProjects: Map<Project, List<AccessTaskReason>>? = null
                        var futureIntervals: List<Interval>? = null

                        // All five flows must emit before combine produces a value, and first
                        // takes that value. On a timeout after 3000 ms or on any exception the
                        // loaded variables stay null, and each one falls back to its local source
                        // on its own.
                        withTimeoutOrNull(3000L) {
                            try {
                                combine(
                                        overviewPersonalApi.loadSummary(PersonalOverviewRequest()),
                                        lastIntervalsPersonalApi.getLastIntervals(),
                                        accessPassReasonPersonalApi.getReasonsForEmployee(),
                                        projectsPersonalApi.getAllProjects(),
                                        projectsPersonalApi.getAllProjectTasks()) { interv, lastIntervals, reasons, projects, projectTasks ->
                                    val futureRef = Ref.ObjectRef<List<Interval>>()
                                    val projectsRef = Ref.ObjectRef<Map<Project, List<AccessTaskReason>>>()
                                    val lastIntervalsRef = Ref.ObjectRef<EmployeeLastIntervalsData?>()
                                    val reasonsRef = Ref.ObjectRef<List<AccessPassReason>?>()
                                    loadOverview(interv, lastIntervals, reasons, projects, projectTasks, futureRef, projectsRef, lastIntervalsRef, reasonsRef)
                                    loadedReasons = reasonsRef.element
                                    loadedLastIntervalsData = lastIntervalsRef.element
                                    loadedProjects = projectsRef.element
                                    futureIntervals = futureRef.element
                                }.first()
                            } catch (e: Exception) {
                                // local data is used below when loading fails
                            }
                        }
                        // Keeps reasons whose withoutEnd is exactly false and whose direction is
                        // IN or OUT. A reason with a null withoutEnd is dropped because null ==
                        // false is false.
                        val allReasons = (loadedReasons ?: accessPassReasonPersonalService.findAll()).filter {
                            it.withoutEnd == false && it.startingDirection in listOf(AccessEventDirection.IN, AccessEventDirection.OUT)
                        }
                        val employeeLastIntervalsData = loadedLastIntervalsData
                                ?: employeeLastIntervalsDataService.getLocal()
                        val allProjects = loadedProjects ?: projectService.loadFromDB()

                        employeeLastIntervalData = employeeLastIntervalsData
                        allReasonsForEmployee = allReasons
                        projectToTasks = allProjects

                        val timeClockViewState = TimeClockViewState()

                        // canStartWork is true only when there are no future intervals, since
                        // formatFutureIntervals returns an empty string for an empty list.
                        timeClockViewState.futureIntervalsText = formatFutureIntervals(futureIntervals ?: emptyList())
                        timeClockViewState.canStartWork = timeClockViewState.futureIntervalsText.isEmpty()
                        // More than one choice is needed across reasons and all tasks. One reason
                        // and no tasks gives 1, so false; one reason and one task gives 2, so
                        // true.
                        timeClockViewState.switchEventAvailable = allReasons.size + allProjects.values.flatten().size > 1
                        timeClockViewState.intervalStarted =
                                employeeLastIntervalsData?.let { it.reasonedIntervalOpened || it.workIntervalOpened }
                                        ?: false

                        // Only an open interval needs today's events, which come from local
                        // storage starting at the stored start of work time.
                        if (employeeLastIntervalsData != null && employeeLastIntervalsData.let { it.reasonedIntervalOpened || it.workIntervalOpened }) {
                            calculateIntervals(timeClockViewState,
                                    accessEventService.getAccessEventsByEmployeeIdAndTimeStart(securityService.getEmployeeId(), settingRepository.startOfWorkTime.toLong()))

                            // When both the reasoned and the work flags are set, the reasoned
                            // interval wins.
                            val reasonToFindByID = if (employeeLastIntervalsData.reasonedIntervalOpened) {
                                timeClockViewState.currentReasonStartTime = employeeLastIntervalsData.reasonedIntervalStart
                                timeClockViewState.startedEventId = employeeLastIntervalsData.reasonedStartTimeEventId
                                employeeLastIntervalsData.reasonedReasonId
                            } else {
                                timeClockViewState.currentReasonStartTime = employeeLastIntervalsData.workIntervalStart
                                timeClockViewState.startedEventId = employeeLastIntervalsData.workStartTimeEventId
                                employeeLastIntervalsData.workReasonId
                            }

                            // The reason is matched among plain reasons first, then among
                            // converted tasks, then falls back to defaultReason, so currentReason
                            // is never null on this path.
                            timeClockViewState.currentReason = allReasons.find { it.id == reasonToFindByID }
                                    ?: allProjects.values.flatten().find { it.id == reasonToFindByID }
                                            ?.mapToReason()
                                            ?: AccessPassReason.defaultReason

                            // The note and the location come from the event that opened the
                            // interval; a location is set only when both coordinates exist.
                            timeClockViewState.note = timeClockViewState.startedEventId?.let { noteService.findByEventId(it) }
                            timeClockViewState.startedEventId?.let { accessEventService.findById(it) }?.let { event ->
                                val latitude = event.latitude
                                val longitude = event.longitude

                                if (latitude != null && longitude != null) {
                                    timeClockViewState.location = SharedLocation(
                                            latitude = latitude,
                                            longitude = longitude)
                                }
                            }

                        }

                        // The state is published before the timer coroutine starts.
                        updateView(timeClockViewState)

                        // The previous timer coroutine is cancelled first, so repeated loads don't
                        // leave several running.
                        timersJob?.cancel()
                        timersJob = ServiceSchedulers.IO.launch(Dispatchers.Default) {
                            publishTimers()
                        }
                    }
        } catch (e: Throwable) {
            logService.log(e)
        } finally {
            completed()
        }
    }

    private fun locationStepRequired(): Boolean {
        return locationService.enabled
    }

    /**
     * True while a reason is chosen but not yet saved, for example while a photo or location step
     * is still pending.
     */
    fun checkRequiredToContinueEvent(): Boolean {
        return selectedReason != null && !selectedReasonHandled
    }

    /**
     * Callers change the state object in place and then call this to wrap and republish it.
     */
    private fun updateView(viewState: TimeClockViewState) {
        logService.log("Update view state, ${viewState.intervalStarted}")
        viewStateLoaded.value = CallbackEvent(viewState)
    }

    /**
     * Saves the note locally and then sends it. Any missing prerequisite throws, is logged, and
     * skips messageCallback.
     */
    fun saveNote(newNote: String, messageCallback: () -> Unit = {}) {
        try {
            val state = currentState ?: throw RuntimeException("Save note called before initial load")

            val eventId = state.startedEventId
                    ?: throw RuntimeException("Save note called when event not started")

            val employeeId = securityService.getEmployeeId()
                    ?: throw RuntimeException("Save note called when user logged out")

            // The note id equals the event id, so an event keeps one note and a later save reuses
            // that id.
            val note = AccessEventNote().apply {
                this.id = eventId
                this.eventId = eventId
                this.employeeId = employeeId
                this.needToSend = true
                this.note = newNote
                this.createdTime = Clock.System.now().toEpochMilliseconds()
            }

            state.note = note

            noteService.save(note)
            syncService.sendAccessEventNotes(listOf(note))
            updateView(state)
            messageCallback()
        } catch (e: Throwable) {
            logService.log(e)
        }
    }

    /**
     * The translation key depends on whether an interval is currently running.
     */
    val selectReasonTitle: String
        get() {
            return translateRepository.translate(if (currentState?.intervalStarted == true) "switch_event" else "select_event")
        }

    private fun photoVerificationRequired(): Boolean {
        return securityService.checkRole(PermissionAccess.PHOTO_IDENTIFICATION)
    }

    /**
     * The location is stored first so that saveNewAccessEvent can use it on either path. With the
     * photo permission, saving waits for employeeIdentification.
     */
    suspend fun photoVerificationStepDialogIfRequired(location: SharedLocation?, startPhotoIdentification: () -> Unit, messageCallback: (String) -> Unit) {
        this.lastKnownLocation = location

        if (photoVerificationRequired()) {
            startPhotoIdentification()
        } else {
            saveNewAccessEvent(messageCallback = messageCallback)
        }
    }

    /**
     * Ends the current reason and starts the selected one. A null selection just ends the current
     * interval.
     */
    private suspend fun saveNewAccessEvent(accessEventFile: AccessEventFile? = null, messageCallback: (String) -> Unit = {}) {
        try {
            // Returns when the pending selection was already handled, so the same selection is not
            // saved twice.
            if (selectedReason != null && selectedReasonHandled) return
            // Marked handled before any work, so the flag stays set even when a later step throws,
            // unless the save came from a photo, which can then be retried.
            selectedReasonHandled = true

            val locationToSave = if (settingRepository.locationEnabled) lastKnownLocation else null

            val state = currentState ?: throw RuntimeException("Save access event called before initial load")
            val newIntervalData = EmployeeLastIntervalsData()

            newIntervalData.employeeId = securityService.getEmployeeId()
                    ?: throw RuntimeException("Save access event selected when user logged out")

            // Switching to the reason that is already running throws, and the throw is then
            // logged, or rethrown for a photo save.
            if (selectedReason != null && state.currentReason != null) {
                if (selectedReason?.id == state.currentReason?.id)
                    throw RuntimeException("Trying to switch to the same reason")
            }

            val currentTime = Clock.System.now()
            val updatedEvents = state.events.toMutableList()

            state.currentReason?.let {
                val oldReasonEndTime = AccessEvent()
                oldReasonEndTime.id = UUID.generateUUID()
                // The end event is dated 5 ms before the start, so sorting by dateTime puts OUT
                // before IN. A switch at 10:00:00.000 ends the old reason at 09:59:59.995.
                oldReasonEndTime.dateTime = currentTime.minus(5, DateTimeUnit.MILLISECOND, TimeZone.currentSystemDefault())
                oldReasonEndTime.identifierType = AccessEventIdentifierType.BUTTON
                oldReasonEndTime.direction = AccessEventDirection.OUT
                oldReasonEndTime.accessReasonValues = listOf(AccessReasonValue(it.id, AccessReasonDirection.END, "", 0))
                oldReasonEndTime.employeeId = newIntervalData.employeeId
                oldReasonEndTime.latitude = locationToSave?.latitude
                oldReasonEndTime.longitude = locationToSave?.longitude
                oldReasonEndTime.needToSend = true

                accessEventService.save(oldReasonEndTime)
                syncService.notifyNewAccessEvent(oldReasonEndTime)

                // The photo file record is given a new id and linked to this event before it is
                // stored and sent.
                accessEventFile?.let {
                    it.id = UUID.generateUUID()
                    it.eventId = oldReasonEndTime.id
                    accessEventFileService.save(it)
                    syncService.sendEventFile(it)
                }

                updatedEvents.add(oldReasonEndTime)
            }

            selectedReason?.let {
                val newReasonStartTime = AccessEvent()
                newReasonStartTime.id = UUID.generateUUID()
                newReasonStartTime.dateTime = currentTime
                newReasonStartTime.identifierType = AccessEventIdentifierType.BUTTON
                newReasonStartTime.direction = AccessEventDirection.IN
                newReasonStartTime.accessReasonValues = listOf(AccessReasonValue(it.id, AccessReasonDirection.BEGINNING, "", 0))
                newReasonStartTime.defaultReason = it.isDefault
                newReasonStartTime.employeeId = newIntervalData.employeeId
                newReasonStartTime.latitude = locationToSave?.latitude
                newReasonStartTime.longitude = locationToSave?.longitude
                newReasonStartTime.needToSend = true

                accessEventService.save(newReasonStartTime)
                syncService.notifyNewAccessEvent(newReasonStartTime)

                accessEventFile?.let {
                    it.id = UUID.generateUUID()
                    it.eventId = newReasonStartTime.id
                    accessEventFileService.save(it)
                    syncService.sendEventFile(it)
                }

                updatedEvents.add(newReasonStartTime)

                // An IN reason opens a work interval and an OUT reason opens a reasoned interval,
                // with start and end both set to now. Any other direction sets neither.
                when (it.startingDirection) {
                    AccessEventDirection.IN -> {
                        newIntervalData.workIntervalOpened = true
                        newIntervalData.workIntervalEnd = currentTime
                        newIntervalData.workIntervalStart = currentTime
                        newIntervalData.workReasonId = it.id
                        newIntervalData.workStartTimeEventId = newReasonStartTime.id

                        state.currentReasonStartTime = newIntervalData.workIntervalStart
                        state.startedEventId = newIntervalData.workStartTimeEventId
                    }
                    AccessEventDirection.OUT -> {
                        newIntervalData.reasonedIntervalOpened = true
                        newIntervalData.reasonedIntervalStart = currentTime
                        newIntervalData.reasonedIntervalEnd = currentTime
                        print(it.id)
                        newIntervalData.reasonedReasonId = it.id
                        newIntervalData.reasonedStartTimeEventId = newReasonStartTime.id

                        state.currentReasonStartTime = newIntervalData.reasonedIntervalStart
                        state.startedEventId = newIntervalData.reasonedStartTimeEventId
                    }
                    else -> {}
                }
            } ?: run {
                state.currentReason?.let {
                    when (it.startingDirection) {
                        AccessEventDirection.OUT -> {
                            newIntervalData.reasonedIntervalOpened = false
                            newIntervalData.reasonedIntervalStart = currentTime
                            newIntervalData.reasonedIntervalEnd = currentTime
                            newIntervalData.reasonedReasonId = it.id
                        }
                        AccessEventDirection.IN -> {
                            newIntervalData.workIntervalOpened = false
                            newIntervalData.workIntervalEnd = currentTime
                            newIntervalData.workIntervalStart = currentTime
                            newIntervalData.workReasonId = it.id
                        }
                        else -> {}
                    }
                }

                state.currentReasonStartTime = null
                state.startedEventId = null
            }

            // This record replaces the stored interval data, so the fields of the other interval
            // type keep their defaults.
            employeeLastIntervalsDataService.save(newIntervalData)
            state.currentReason = selectedReason
            state.intervalStarted = selectedReason != null
            selectedReason = null

            // Stopping passes an empty list. windowed(2) then yields no pairs and worked time
            // becomes 0.
            calculateIntervals(state, if (!state.intervalStarted) emptyList() else updatedEvents)

            if (state.intervalStarted) {
                state.currentReasonStartTime = currentTime
            } else {
                state.currentReasonStartTime = null
                messageCallback(translateRepository.translate("work_ended"))
            }

            // The new event has no note yet, and the location shown is the one saved with it.
            state.note = null
            state.location = locationToSave

            updateView(state)
        } catch (e: Throwable) {
            // A save that came from a photo resets the flag so the selection can be retried, and
            // rethrows so employeeIdentification reports the failure. Other failures are only
            // logged.
            if (accessEventFile != null) {
                selectedReasonHandled = false
                throw e
            }
            logService.log(e)
        }
    }

    /**
     * For an accounted current reason the text also spans from currentReasonStartTime to now along
     * with the stored milliseconds; otherwise only the stored milliseconds are formatted. It is
     * empty before any load.
     */
    internal val currentWorkedDuration: String
        get() {
            val state = currentState ?: return ""
            val ms = state.workedMillis
            val recordAccounted = (state.currentReason?.accounted == true)


            val permanentText =  TargUtils.formatDurationInHoursMinutes(null, null, ms).orEmpty()
            val changingText =  state.currentReasonStartTime?.let { TargUtils.formatDurationInHoursMinutes(it, Clock.System.now(), ms).orEmpty() }.orEmpty()

            return if(recordAccounted) changingText else permanentText
        }

    /**
     * With no current reason only IN reasons are offered; an empty or null list falls back to
     * defaultReason. The current reason is removed from both lists, projects and tasks are sorted
     * by name, and projects left without tasks are dropped. If every reason is OUT and none is
     * running, only defaultReason is shown.
     */
    fun loadAccessPassReasonsView(result: (List<ReasonListItem>, List<ProjectListItem>) -> Unit) {
        val currentReason = currentState?.currentReason

        result(
                ((if(currentReason == null) {
                    allReasonsForEmployee?.filter { it.startingDirection == AccessEventDirection.IN }
                } else {
                    allReasonsForEmployee
                })?.takeIf { it.isNotEmpty() } ?: listOf(AccessPassReason.defaultReason)).filter { currentReason == null || it.id != currentReason.id }.map { ReasonListItem(it) },

                projectToTasks?.keys?.sortedBy { it.name }?.map { project ->
                    ProjectListItem(project, (projectToTasks?.get(project) ?: emptyList()).filter { currentReason == null || it.id != currentReason.id }.sortedBy { it.name }.map { ReasonListItem(it.mapToReason(), true) })
                }.orEmpty().filter { it.items.isNotEmpty() }
        )
    }

    /**
     * The save happens at once only when neither a photo nor a location step is needed; otherwise
     * the selection stays pending for the caller. completed runs in finally.
     */
    suspend fun selectReason(reason: AccessPassReason, completed: () -> Unit) {
        try {
            this.selectedReason = reason
            selectedReasonHandled = false

            if (!photoVerificationRequired() && !locationStepRequired()) {
                saveNewAccessEvent()
            }
        } finally {
            completed()
        }
    }

    /**
     * Needs a network connection. The photo is read, sent for verification, and its employee id
     * compared with the logged-in one; on a match the event is saved with the photo attached. A
     * mismatch calls fail and returns without success, and function still runs in finally. Any
     * exception, including a null file read hitting the !!, or a rethrown save failure, reports
     * connection_failed.
     */
    suspend fun employeeIdentification(path: String, fail: (String) -> Unit, success: () -> Unit, function: () -> Unit) {
        try {
            if (!checkNetworkService.isNetworkAvailable()) {
                fail(translateRepository.translate("network_connection_is_required_to_pass_photo_verification"))
            } else {
                val employeeIdResponse = photoIdentificationPersonalApi.verifyEmployee(readFile.readFile(path)!!).first()

                if (employeeIdResponse.employeeId == securityService.getEmployeeId()) {
                    saveNewAccessEvent(AccessEventFile(null, null, securityService.getEmployeeId(), path, null, false, true, true))
                } else {
                    fail(translateRepository.translate("employee_on_photo_in_the_admin_doesn_t_match"))
                    return
                }

                success()
            }
        } catch (e: Throwable) {
            fail(translateRepository.translate("connection_failed"))
            logService.log(e)
        } finally {
            function()
        }
    }

    /**
     * Events are sorted by dateTime, and a lookup is built from stored reasons plus converted
     * tasks keyed by id; associateBy keeps the last entry for a duplicate id. Worked milliseconds
     * come from the accumulator through the shared LongRef.
     */
    private fun calculateIntervals(viewState: TimeClockViewState, events: List<AccessEvent>) {
        val sortedEvents = events.sortedBy { it.dateTime }
        var workedTime = 0L
        val allReasons = accessPassReasonPersonalService.findAll().let { it + projectService.findAllTasks().map { x -> x.mapToReason() } }.associateBy { it.id }

        val workedMillis = Ref.LongRef()
        // windowed(2) with step 1 gives overlapping pairs: events a, b and c give (a,b) and (b,c).
        // Fewer than two events give no pairs and a total of 0.
        sortedEvents.windowed(2, transform = CalculateIntervalsAccumulator(allReasons, workedMillis))
        workedTime = workedMillis.element
        // events keeps the unsorted input, while intervals come from the sorted IN events only.
        viewState.events = events
        viewState.workedMillis = workedTime

        viewState.intervals = sortedEvents.filter { it.direction == AccessEventDirection.IN }.map {
            // The name falls back to the translated "work" when the first reason value has an
            // unknown id.
            val reason = allReasons[it.accessReasonValues?.firstOrNull()?.reasonId]
            PersonalIntervalItem(
                    it.dateTime,
                    null,
                    null,
                    null,
                    "",
                    reason?.name ?: DIUtils.translateRepository.translate("work"),
                    false,
                    reason?.color)
        }
    }

    /**
     * The intervals are joined with newlines and placed into the manual_interval_found template;
     * an empty list returns an empty string.
     */
    private fun formatFutureIntervals(futureIntervals: List<Interval>): String {
        return if(futureIntervals.isNotEmpty())
            DIUtils.translateRepository.format("manual_interval_found", listOf(futureIntervals.joinToString("\n", transform = FormatFutureIntervalsFormatter))) else ""
    }

    /**
     * Clears the selection but leaves selectedReasonHandled as it is.
     */
    fun unSelectReason() {
        selectedReason = null
    }

    /**
     * Resets the cached data and the timer. Unlike generateNewCallbacks it keeps the same flows
     * and sets empty values, so current collectors see the reset. It doesn't reset
     * selectedReasonHandled or lastKnownLocation.
     */
    fun clearTempData() {
        allReasonsForEmployee = null
        selectedReason = null
        employeeLastIntervalData = null
        projectToTasks = null
        timersJob?.cancel()
        timersJob = null
        this.viewStateLoaded.value = CallbackEvent(null)
        this.timersUpdated.value = CallbackEvent(null)
    }
}
