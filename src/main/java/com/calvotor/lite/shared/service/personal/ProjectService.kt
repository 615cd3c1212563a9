/*
 * Builds a map for the employee id given by SecurityService, pairing each active, currently
 * running project with that employee's access task reasons that are in effect now. The lists come
 * from the server, from the caller, or from the local repositories. Server and caller lists are
 * also written back through save on the DB thread. Every path filters through
 * combineAndFilterTasks, and a missing employee id yields an empty map.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.common.ServiceSchedulers
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.projects.AccessTaskReason
import com.calvotor.lite.shared.model.projects.Project
import com.calvotor.lite.shared.model.projects.ProjectStatusType
import com.calvotor.lite.shared.network.api.personal.ProjectsPersonalApi
import com.calvotor.lite.shared.repository.AccessTaskReasonRepository
import com.calvotor.lite.shared.repository.ProjectRepository
import com.calvotor.lite.shared.service.SecurityService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProjectService : KoinComponent {

    private val securityService: SecurityService by inject()
    private val projectsPersonalApi: ProjectsPersonalApi by inject()
    private val projectRepository: ProjectRepository by inject()
    private val accessTaskReasonRepository: AccessTaskReasonRepository by inject()

    suspend fun updateFromServerAndGet(): Map<Project, List<AccessTaskReason>> {
        return withContext(Dispatchers.Default) {
            val employeeId = securityService.getEmployeeId() ?: return@withContext HashMap()
            try {

                // combine emits only once both API flows have emitted, and first() then cancels
                // it. So only the first projects/tasks pair is saved and returned.
                val flow = combine(
                    projectsPersonalApi.getAllProjects(),
                    projectsPersonalApi.getAllProjectTasks()
                ) { projects, tasks ->
                    save(this, projects, tasks)

                    return@combine combineAndFilterTasks(employeeId, projects, tasks)
                }

                flow.first()
            } catch (e: Exception) {
                // Server unavailable: fall back to the locally stored data
                return@withContext combineAndFilterTasks(
                    employeeId,
                    projectRepository.findAll(),
                    accessTaskReasonRepository.findAll()
                )
            }
        }
    }

    /**
     * Runs on the caller's thread and never contacts the server.
     */
    fun loadFromDB(): Map<Project, List<AccessTaskReason>> {
        val employeeId = securityService.getEmployeeId() ?: return HashMap()
        return combineAndFilterTasks(
            employeeId,
            projectRepository.findAll(),
            accessTaskReasonRepository.findAll()
        )
    }

    /**
     * Persists the caller's lists and filters them directly, without fetching from the server.
     */
    suspend fun updateFromLoadedAndGet(
        projects: List<Project>,
        accessTaskReasons: List<AccessTaskReason>
    ): Map<Project, List<AccessTaskReason>> {
        return withContext(Dispatchers.Default) {
            val employeeId = securityService.getEmployeeId() ?: return@withContext HashMap()
            save(this, projects, accessTaskReasons)
            return@withContext combineAndFilterTasks(employeeId, projects, accessTaskReasons)
        }
    }

    /**
     * Returns the Job so callers can wait for it. Inside the block, projects are saved before
     * tasks.
     */
    fun save(scope: CoroutineScope, projects: List<Project>, tasks: List<AccessTaskReason>): Job {
        return ServiceSchedulers.launchOnDbThread(scope) {
            projectRepository.saveOrUpdate(projects)
            accessTaskReasonRepository.saveOrUpdate(tasks)
        }
    }

    private fun combineAndFilterTasks(
        employeeId: UUID,
        projects: List<Project>,
        tasks: List<AccessTaskReason>
    ): Map<Project, List<AccessTaskReason>> {
        // If project ids repeat, associateBy keeps the last project with that id.
        val projectById = projects.associateBy { it.id }
        return tasks
            .mapNotNull { task ->
                val projectId = task.projectId ?: return@mapNotNull null
                // A task is kept only if its start date is before now, its end date is after now,
                // and its employeeIds contains the employee. For example, a task from yesterday to
                // tomorrow listing this employee passes, while one with null employeeIds is
                // dropped.
                if (TargUtils.isBeforeNow(task.startDate) && TargUtils.isAfterNow(task.endDate) &&
                    task.employeeIds?.contains(employeeId) == true
                ) {
                    // The project is null when no loaded project has this id. The filter below
                    // drops such pairs, which makes the later !! non-null assertion hold.
                    return@mapNotNull Pair(projectById[projectId], task)
                }
                null
            }
            .filter { (project, _) ->
                project != null && project.status == ProjectStatusType.ACTIVE &&
                    TargUtils.isBeforeNow(project.startDate) && TargUtils.isAfterNow(project.endDate)
            }
            .groupByTo(HashMap(), { it.first!! }, { it.second })
    }

    fun findAllTasks(): List<AccessTaskReason> {
        return accessTaskReasonRepository.findAll()
    }

    /**
     * Tasks are removed before projects, both on the DB dispatcher.
     */
    suspend fun deleteAll(): Unit = withContext(ServiceSchedulers.dbThreadDispatcher) {
        accessTaskReasonRepository.deleteAll()
        projectRepository.deleteAll()
    }

}
