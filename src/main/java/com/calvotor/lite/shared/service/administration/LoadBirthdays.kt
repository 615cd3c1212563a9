package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.model.dataholder.BirthdaysDataHolder
import com.calvotor.lite.shared.model.items.EmployeeInfoItem
import com.calvotor.lite.shared.network.dto.Group
import com.calvotor.lite.shared.network.dto.administration.Position

// Builds the birthday lists; the subtitle is "group/position" when the employee has a position name
// (only the position name when there is no group).
internal fun AdministrationOverviewService.loadBirthdays(
    positions: List<Position>,
    groups: List<Group>,
    success: (BirthdaysDataHolder) -> Unit
) {
    // With duplicate ids, associateBy keeps the last entry, so that position's or group's name
    // wins.
    val positionsById = positions.associateBy { it.id }
    val groupsById = groups.associateBy { it.id }

    // A null employee list yields an empty list, so the holder never gets null.
    val todayBirthDaysResult = todayBirthDayEmployees?.map {
        val positionName = positionsById[it.currentPositionAssignment?.positionId]?.name
        var group = groupsById[it.groupId]?.name
        if (!positionName.isNullOrEmpty()) {
            group = if (group != null) "$group/$positionName" else positionName
        }
        EmployeeInfoItem(it.fullName(), group)
    } ?: emptyList()

    // Sorted by month, then by day of month within the month.
    val upcomingBirthdays = upcomingBirthDayEmployees?.map {
        val positionName = positionsById[it.currentPositionAssignment?.positionId]?.name
        var group = groupsById[it.groupId]?.name
        if (!positionName.isNullOrEmpty()) {
            group = if (group != null) "$group/$positionName" else positionName
        }
        // The date is kept for the stable sorts below: sorting by day and then by month keeps day
        // order within each month.
        EmployeeInfoItem(it.fullName(), group, date = it.dateOfBirth)
    }?.sortedBy { it.date?.dayOfMonth }?.sortedBy { it.date?.monthNumber } ?: emptyList()

    success(
        BirthdaysDataHolder(
            todayBirthDaysResult,
            upcomingBirthdays
        )
    )
}
