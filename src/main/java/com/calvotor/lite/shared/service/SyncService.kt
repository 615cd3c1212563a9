/*
 * Runs a repeating background sync for a logged-in user who holds both the personal-page and
 * check-in permissions. Each pass pushes locally stored access events, notes and event files to
 * the server in batches, then fetches reasons, projects and tasks for the employee. startSync owns
 * one looping job on a dedicated single thread, and each pass emits true or false on
 * syncResultFlow. The batch helpers switch to Dispatchers.Default and pass the work on to the run*
 * and update functions. Separate fire-and-forget methods push one event, one file or a list of
 * notes at once on the IO scheduler, without waiting for the next pass.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.IReadFile
import com.calvotor.lite.shared.common.ServiceSchedulers
import com.calvotor.lite.shared.model.accessEvent.AccessEvent
import com.calvotor.lite.shared.model.accessEvent.AccessEventFile
import com.calvotor.lite.shared.model.accessEvent.AccessEventNote
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.network.api.personal.AccessPassReasonPersonalApi
import com.calvotor.lite.shared.network.api.personal.ProjectsPersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeClockPersonalApi
import com.calvotor.lite.shared.network.mappers.AccessEventMapper
import com.calvotor.lite.shared.service.personal.AccessEventFileService
import com.calvotor.lite.shared.service.personal.AccessEventService
import com.calvotor.lite.shared.service.personal.AccessPassReasonPersonalService
import com.calvotor.lite.shared.service.personal.EmployeeLastIntervalsDataService
import com.calvotor.lite.shared.service.personal.NoteService
import com.calvotor.lite.shared.service.personal.ProjectService
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SyncService : KoinComponent {

    //useful services
    internal val securityService: SecurityService by inject()
    private val firebaseTokenService: FirebaseTokenService by inject()

    //apis
    private val accessPassReasonPersonalApi: AccessPassReasonPersonalApi by inject()
    private val projectsPersonalApi: ProjectsPersonalApi by inject()

    //data and db services
    internal val employeeLastIntervalsDataService: EmployeeLastIntervalsDataService by inject()
    internal val accessPassReasonService: AccessPassReasonPersonalService by inject()
    internal val projectService: ProjectService by inject()

    //working with data services
    internal val accessEventFileService: AccessEventFileService by inject()
    internal val accessEventService: AccessEventService by inject()
    internal val timeClockPersonalApi: TimeClockPersonalApi by inject()

    internal val iLogService: ILogService by inject()
    internal val noteService: NoteService by inject()

    internal val readFile: IReadFile by inject()

    /**
     * One dedicated thread, so sync passes launched on this scope never run in parallel with each
     * other.
     */
    private val syncThread = CoroutineScope(newSingleThreadContext("syncThread"))
    var syncJob: Job? = null
    /**
     * Set at the start of a pass and cleared after it, and cleared again in the finally block so a
     * cancelled job never leaves it stuck at true for the next startSync.
     */
    private var syncInProgress = AtomicBoolean(false)

    /**
     * No replay and no buffer: emit suspends until the current collectors take the value, and
     * results emitted while nobody collects are dropped.
     */
    private val _syncResultFlow = MutableSharedFlow<Boolean>()
    val syncResultFlow: SharedFlow<Boolean> = _syncResultFlow

    fun startSync() {
        // Calling startSync again replaces the running loop instead of adding a second one.
        syncJob?.cancel()
        syncJob = syncThread.launch {
            try {
                while (true) {
                    if (!syncInProgress.get()) {
                        syncInProgress.set(true)
                        try {
                            // A logged-out user ends the whole loop, not just this pass, so
                            // startSync must be called again after the next login.
                            if (!securityService.loggedIn()) {
                                syncInProgress.set(false)
                                return@launch
                            }
                            firebaseTokenService.sendTokenIfRequired()

                            // Without both permissions the pass still sends the token and reports
                            // success, but moves no data.
                            if (securityService.checkRole(PermissionAccess.PERSONAL_PAGE)) {
                                if (securityService.checkRole(PermissionAccess.CHECK_IN)) {

                                    // Events are flushed every 100. For 250 pending events this
                                    // sends 100, then 100, then the remaining 50 in the call after
                                    // the loop, and that call runs even when the list is empty.
                                    val accessEvents: MutableList<AccessEvent> = ArrayList()
                                    accessEventService.findAllForSync().forEach {
                                        accessEvents.add(it)
                                        if (accessEvents.size >= 100) {
                                            sendEvents(accessEvents)
                                            accessEvents.clear()
                                        }
                                    }
                                    sendEvents(accessEvents)

                                    val notes: MutableList<AccessEventNote> = ArrayList()
                                    noteService.findAllForSync().forEach {
                                        // Notes that lack an id or event id are skipped here and
                                        // never sent by the sync pass.
                                        if (it.id != null && it.eventId != null) {
                                            notes.add(it)
                                            if (notes.size >= 100) {
                                                sendNotes(notes)
                                                notes.clear()
                                            }
                                        }
                                    }
                                    sendNotes(notes)

                                    val eventFilesToUpdate: MutableList<AccessEventFile> = ArrayList()
                                    val eventFilesToDelete: MutableList<AccessEventFile> = ArrayList()
                                    accessEventFileService.findAllForSync().forEach {
                                        if (it.id != null && it.eventId != null) {
                                            // Deletion is checked first, so a file marked both
                                            // deleted and needToSend goes to the delete batch.
                                            // Files that need uploading are sent one at a time
                                            // right here rather than batched.
                                            if (it.deleted == true) {
                                                eventFilesToDelete.add(it)
                                            } else if (it.needToSend == true) {
                                                sendFile(it)
                                            } else {
                                                eventFilesToUpdate.add(it)
                                            }
                                        }
                                        // The size checks run after every item, including skipped
                                        // ones, so each list is flushed as soon as it reaches 100.
                                        if (eventFilesToUpdate.size >= 100) {
                                            updateFiles(eventFilesToUpdate)
                                            eventFilesToUpdate.clear()
                                        }
                                        if (eventFilesToDelete.size >= 100) {
                                            deleteFiles(eventFilesToDelete)
                                            eventFilesToDelete.clear()
                                        }
                                    }
                                    updateFiles(eventFilesToUpdate)
                                    deleteFiles(eventFilesToDelete)

                                    // All uploads and deletions finish before the server data is
                                    // requested.
                                    val employeeId = securityService.getEmployeeId()
                                    // combine waits until each of the three flows has emitted
                                    // once. first() then takes that single combined result and
                                    // stops collecting, so startSyncEmployeeData runs once per
                                    // pass and receives the launch scope.
                                    combine(
                                        accessPassReasonPersonalApi.getReasonsForEmployee(),
                                        projectsPersonalApi.getAllProjects(),
                                        projectsPersonalApi.getAllProjectTasks()
                                    ) { accessPassReasons, projects, tasks ->
                                        startSyncEmployeeData(
                                            employeeId,
                                            this@launch,
                                            accessPassReasons,
                                            projects,
                                            tasks
                                        )
                                    }.first()
                                }
					        }
                            _syncResultFlow.emit(true)
                        } catch (e: Exception) {
                            // Any failure skips the rest of the pass, is logged and is reported as
                            // false. The loop keeps going and retries after the delay.
                            iLogService.log(e.message, e)
                            _syncResultFlow.emit(false)
                        }
                        syncInProgress.set(false)
                    }
                    // Waits 60000 ms (one minute) between passes. The wait also applies when a
                    // pass was skipped because the flag was already set.
                    delay(60000)
                }
            } finally {
                syncInProgress.set(false)
            }
        }
    }

    /**
     * Each batch helper moves the work to Dispatchers.Default and suspends the sync loop until the
     * batch has been handled.
     */
    internal suspend fun updateFiles(events: MutableList<AccessEventFile>) {
        withContext(Dispatchers.Default) {
            updateEventFiles(events)
        }
    }

    internal suspend fun deleteFiles(events: MutableList<AccessEventFile>) {
        withContext(Dispatchers.Default) {
            runDeleteFiles(this, events)
        }
    }

    internal suspend fun sendEvents(events: MutableList<AccessEvent>) {
        withContext(Dispatchers.Default) {
            runSendEvents(this, events)
        }
    }

    /**
     * Returns the Job at once. The local event is updated only after the first response from the
     * server call; on failure the stack trace is printed and the local record stays unchanged.
     */
    fun notifyNewAccessEvent(accessEvent: AccessEvent) = ServiceSchedulers.IO.launch {
        try {
            timeClockPersonalApi.notifyEvent(AccessEventMapper.toDto(accessEvent)).first()
            accessEventService.update(this, accessEvent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uploads one file at once, and any Throwable is logged so the failure ends only this launched
     * job.
     */
    fun sendEventFile(eventFile: AccessEventFile) = ServiceSchedulers.IO.launch {
        try {
            sendFile(eventFile)
        } catch (e: Throwable) {
            iLogService.log(e)
        }
    }

    /**
     * Sends notes at once in the same way, without the id and event id filter that the sync pass
     * applies.
     */
    fun sendAccessEventNotes(notes: List<AccessEventNote>) = ServiceSchedulers.IO.launch {
        try {
            sendNotes(notes)
        } catch (e: Throwable) {
            iLogService.log(e)
        }
    }

    private suspend fun sendNotes(notes: List<AccessEventNote>) {
        withContext(Dispatchers.Default) {
            runSendNotes(this, notes)
        }
    }

    /**
     * Also called inside the sync loop, where a failure passes up to that pass's catch block.
     */
    internal suspend fun sendFile(eventFile: AccessEventFile) = withContext(Dispatchers.Default) {
        runSendFile(eventFile)
    }

}
