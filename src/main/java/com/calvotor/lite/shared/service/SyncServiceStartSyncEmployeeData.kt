/*
 * Refreshes employees' last-interval data, saves pass reasons only when employeeId equals the
 * signed-in employee's id, then saves projects and task reasons in the given scope.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.accessPassReason.AccessPassReason
import com.calvotor.lite.shared.model.projects.AccessTaskReason
import com.calvotor.lite.shared.model.projects.Project

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.uuid.UUID

internal suspend fun SyncService.startSyncEmployeeData(
    employeeId: UUID?,
    scope: CoroutineScope,
    accessPassReasons: List<AccessPassReason>,
    projects: List<Project>,
    accessTaskReasons: List<AccessTaskReason>,
): Job {
    employeeLastIntervalsDataService.updateAndGetEmployeeLastIntervalsData()
    // Pass reasons are only stored for the signed-in employee
    if (employeeId == securityService.getEmployeeId()) accessPassReasonService.save(
        scope,
        accessPassReasons
    )
    // The returned Job is the project save's; whatever the pass reason save returns is discarded.
    return projectService.save(scope, projects, accessTaskReasons)
}
