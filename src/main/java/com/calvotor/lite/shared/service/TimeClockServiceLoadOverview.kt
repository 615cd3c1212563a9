/*
 * Applies freshly loaded overview data to the time clock. It filters upcoming intervals, saves the
 * reasons, updates the projects and the last intervals through the service's members, and then
 * writes each result into the Ref holders the caller passed in, since the function returns
 * nothing.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.EmployeeLastIntervalsData
import com.calvotor.lite.shared.model.accessPassReason.AccessPassReason
import com.calvotor.lite.shared.model.projects.AccessTaskReason
import com.calvotor.lite.shared.model.projects.Project
import com.calvotor.lite.shared.network.dto.administration.Interval
import com.calvotor.lite.shared.network.dto.lastIntervals.LastIntervalsDto
import com.calvotor.lite.shared.network.dto.personal.overview.PersonalOverviewResponse
import com.calvotor.lite.shared.network.mappers.LastIntervalsMapper
import kotlin.jvm.internal.Ref

suspend fun TimeClockService.loadOverview(
    response: PersonalOverviewResponse,
    dto: LastIntervalsDto,
    loadedReasons: List<AccessPassReason>,
    loadedProjects: List<Project>,
    loadedTaskReasons: List<AccessTaskReason>,
    futureIntervals: Ref.ObjectRef<List<Interval>>,
    projects: Ref.ObjectRef<Map<Project, List<AccessTaskReason>>>,
    lastIntervals: Ref.ObjectRef<EmployeeLastIntervalsData?>,
    reasons: Ref.ObjectRef<List<AccessPassReason>?>
) {
    // Keeps closed intervals that start or end after now, so an interval already under way is
    // still listed.
    futureIntervals.element = response.intervals.filter { !it.openInterval }
        .filter { TargUtils.isAfterNow(it.intervalStart) || TargUtils.isAfterNow(it.intervalEnd) }

    accessPassReasonPersonalService.save(loadedReasons)

    // The holder receives whatever the project service returns after the update, which maps each
    // project to its task reasons.
    projects.element = projectService.updateFromLoadedAndGet(loadedProjects, loadedTaskReasons)

    // The DTO is mapped to the model first, and the holder takes the value that the update hands
    // back.
    lastIntervals.element = employeeLastIntervalsDataService.updateLoadedEmployeeLastIntervalsData(
        LastIntervalsMapper.fromDto(dto)
    )
    // The loaded list goes into the holder as given and is not read back from storage.
    reasons.element = loadedReasons
}
