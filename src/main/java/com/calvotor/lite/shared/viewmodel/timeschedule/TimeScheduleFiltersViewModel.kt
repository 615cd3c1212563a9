/*
 * Lets a filter screen read and prune the position, skill and label selections held in the
 * injected SelectService; it keeps no state, so each change lands in the service.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.model.SharedLabel
import com.calvotor.lite.shared.network.dto.administration.Position
import com.calvotor.lite.shared.network.dto.personal.EmployeeSkill
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.administration.TimeScheduleAdministrativeService
import com.calvotor.lite.shared.viewmodel.ViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimeScheduleFiltersViewModel : ViewModel(), KoinComponent {

    private val selectService by inject<SelectService>()
    private val timeScheduleAdministrativeService by inject<TimeScheduleAdministrativeService>()

    init {
        // Runs on construction, so each new instance turns off shift-edit selection in the
        // administrative service.
        timeScheduleAdministrativeService.selectForShiftEdit = false
    }

    fun getPositions(): ArrayList<Position> {
        return selectService.positions
    }

    fun getSkills(): ArrayList<EmployeeSkill> {
        return selectService.skills
    }

    fun getLabels(): List<SharedLabel> {
        return selectService.labels
    }

    fun clearFilters() {
        selectService.clearFilters()
    }

    fun removePosition(position: Position) {
        // Removes only the first element equal to position; later duplicates stay.
        selectService.positions.remove(position)
    }

    fun removeSkill(skill: EmployeeSkill) {
        selectService.skills.remove(skill)
    }

    fun removeLabel(label: SharedLabel) {
        // Matches by id, not equality, and assigns a new list, so every label sharing that id is
        // dropped.
        selectService.labels = selectService.labels.filter { it.id != label.id }
    }
}
