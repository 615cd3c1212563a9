package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.model.projects.AccessTaskReason
import com.calvotor.lite.shared.model.projects.Project
import com.calvotor.lite.shared.network.api.Api
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow

/**
 * Projects and project tasks of the organisation, as the employee's time clock offers them.
 */
class ProjectsPersonalApi : Api() {
    fun getAllProjects(): Flow<List<Project>> =
        dataRequestForListFlow("mobile/personal/projects", HttpMethod.Get)

    fun getAllProjectTasks(): Flow<List<AccessTaskReason>> =
        dataRequestForListFlow("mobile/personal/projects/tasks", HttpMethod.Get)
}
