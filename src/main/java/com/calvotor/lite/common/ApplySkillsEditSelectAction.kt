/*
 * Select action for a location entry: makes it the only selected entry in the shared list, then
 * passes it to onAdd.
 */
package com.calvotor.lite.common

import android.view.View
import com.calvotor.lite.shared.network.dto.EmployeeToSkillLocationResponse

internal class ApplySkillsEditSelectAction(
    private val skillsForLocations: List<EmployeeToSkillLocationResponse>,
    private val onAdd: (EmployeeToSkillLocationResponse) -> Unit,
    private val skillsForLocation: EmployeeToSkillLocationResponse
) : (View) -> Unit {
    override fun invoke(view: View) {
        // An entry that is equal to skillsForLocation but a different instance is deselected too.
        skillsForLocations.forEach { it.selected = it === skillsForLocation }
        onAdd.invoke(skillsForLocation)
    }
}
