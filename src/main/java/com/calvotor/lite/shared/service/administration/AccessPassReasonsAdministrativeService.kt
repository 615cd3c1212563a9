/*
 * Loads the data for an access-reason picker: general reasons, all projects, and the project tasks
 * for the selected employee within a computed date range. The three flows are combined, and only
 * the first combined result is taken, so the success callback runs at most once per call. Each
 * built item's click handler writes its reason into selectedReason, which is state shared with
 * whoever holds this service. Failures send a translated message to fail and are logged, and
 * closeLoading runs in every case.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.model.accessPassReason.AccessPassReason
import com.calvotor.lite.shared.model.items.ProjectListItem
import com.calvotor.lite.shared.model.items.ReasonListItem
import com.calvotor.lite.shared.network.api.administration.AccessPassReasonAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.ProjectsAdministrativeApi
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.shared.service.ILogService
import com.calvotor.lite.shared.service.SelectService
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccessPassReasonsAdministrativeService : KoinComponent {

    private val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()
    private val dateService: DateService by inject()
    private val selectService: SelectService by inject()

    private val accessPassReasonAdministrativeApi: AccessPassReasonAdministrativeApi by inject()
    private val projectsAdministrativeApi: ProjectsAdministrativeApi by inject()

    /**
     * Set only by the click handlers of items built in loadAccessReasons, and stays null until one
     * is tapped.
     */
    var selectedReason: AccessPassReason? = null

    suspend fun loadAccessReasons(
        fail: (message: String, exception: Throwable) -> Unit,
        closeLoading: () -> Unit,
        success: (reasons: List<ReasonListItem>, items: List<ProjectListItem>) -> Unit
    ) {
        try {
            // The start and end of this range, with the selected employee's id (possibly null),
            // bound which tasks are fetched.
            val request = dateService.calculateDateRangeRequest()
            val reasonsFlow = accessPassReasonAdministrativeApi.getReasonsForEmployee()
            val projectsFlow = projectsAdministrativeApi.getAllProjects()
            val tasksFlow = projectsAdministrativeApi.getAllProjectTasks(
                selectService.selectedEmployee?.id,
                request.start,
                request.end
            )

            // The combine runs only after every flow has emitted once, and first() then cancels
            // the rest. If any flow completes without emitting, first throws
            // NoSuchElementException, which reaches fail.
            combine(
                reasonsFlow,
                projectsFlow,
                tasksFlow
            ) { reasons, projects, tasks ->
                val projectTaskReasons = tasks.groupBy { it.projectId }

                // Projects are sorted by name, and those with no matching tasks are dropped after
                // mapping.
                val projectsListItems = projects.sortedBy { it.name }.map { project ->

                    val taskReasons = projectTaskReasons[project.id] ?: listOf()

                    val reasonListItems = taskReasons.sortedBy { it.name }.map { reason ->
                        ReasonListItem(
                            reason.mapToReason(),
                            isInProject = true
                        ) { selectedReason = it.reason }
                    }
                    ProjectListItem(project, reasonListItems)
                }.filter { it.items.isNotEmpty() }

                // General reasons keep the order the API returned, unlike task reasons, which are
                // sorted by name.
                val reasonListItems = reasons.map { reason ->
                    ReasonListItem(reason) { selectedReason = it.reason }
                }

                success.invoke(reasonListItems, projectsListItems)

            }.first()
        } catch (e: Throwable) {
            // This also catches anything thrown by success inside the combine, so such an error is
            // reported as a connection failure.
            fail.invoke(translateRepository.translate("connection_failed"), e)
            logService.log(e)
        } finally {
            // Runs after either success or fail.
            closeLoading.invoke()
        }
    }

}
