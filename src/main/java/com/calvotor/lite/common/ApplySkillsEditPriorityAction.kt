/*
 * Priority action for a skill: marks only the given location entry as selected in the shared list,
 * then reports the skill through onPrioritySelect.
 */
package com.calvotor.lite.common

import android.view.View
import com.calvotor.lite.shared.network.dto.EmployeeToSkillLocationResponse
import com.calvotor.lite.shared.network.dto.EmployeeToSkillResponse

internal class ApplySkillsEditPriorityAction(
    private val skillsForLocations: List<EmployeeToSkillLocationResponse>,
    private val onPrioritySelect: (EmployeeToSkillResponse) -> Unit,
    private val skill: EmployeeToSkillResponse,
    private val skillsForLocation: EmployeeToSkillLocationResponse
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Identity (===) matches only that exact instance, and every other entry is cleared, so at
        // most one entry stays selected.
        skillsForLocations.forEach { it.selected = it === skillsForLocation }
        onPrioritySelect.invoke(skill)
    }
}
