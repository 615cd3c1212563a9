/*
 * Keeps the selector's filter state, partly inherited from BaseSelector, and exposes it as id
 * lists for queries. Each getFilter method returns null rather than an empty list when nothing is
 * selected, so null means "no filter". clearFilters resets only skills, positions and labels,
 * while clearAll also resets the employee, location and supervisor selections.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.dto.EmployeeToSkillLocationResponse
import com.calvotor.lite.shared.network.dto.EmployeeToSkillResponse
import com.calvotor.lite.shared.network.dto.administration.Position
import org.koin.core.component.KoinComponent

class SelectService : BaseSelector(), KoinComponent {
    var locationSkills: EmployeeToSkillLocationResponse? = null
    var selectedSkill: EmployeeToSkillResponse? = null
    var positions = arrayListOf<Position>()

    /**
     * This leaves labels, locationSkills and selectedSkill unchanged.
     */
    fun clearAll() {
        employees.clear()
        positions.clear()
        skills.clear()
        selectedLocations = listOf()
        acceptZeroEmployeesSelected = false
        selectedEmployee = null
        selectedSupervisor = null
    }

    /**
     * mapNotNull drops positions without an id, so a selection made only of id-less positions
     * yields an empty list, not null.
     */
    fun getFilterPositionIds() = positions
        .takeIf {
            it.isNotEmpty()
        }?.mapNotNull {
            it.id
        }

    fun getFilterEmployeeIds() = employees.takeIf {
        it.isNotEmpty()
    }?.map {
        it.id
    }

    fun getFilterLocationIds() = selectedLocations.takeIf {
        it.isNotEmpty()
    }?.mapNotNull { it.id }

    fun getFilterSkillIds() = skills.takeIf {
        it.isNotEmpty()
    }?.map {
        it.id
    }

    fun getFilterLabels() = labels.takeIf {
        it.isNotEmpty()
    }

    /**
     * Only skills, positions and labels are counted; for example, selected skills and labels give
     * "2", and no filters give "" so no badge number shows.
     */
    fun countFilters() = listOf(
        skills,
        positions,
        labels,
    ).count {
        it.isNotEmpty()
    }.let { if (it == 0) "" else it.toString() }

    fun clearFilters() {
        skills.clear()
        positions.clear()
        labels = listOf()
    }
}
