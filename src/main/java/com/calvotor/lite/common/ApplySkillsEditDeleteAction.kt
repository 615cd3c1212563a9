/*
 * Delete action for one skill row: removes the row's view from the parent skills container, then
 * reports the skill through onDelete.
 */
package com.calvotor.lite.common

import android.view.View
import com.calvotor.lite.databinding.ListItemLocationSkillsEditBinding
import com.calvotor.lite.databinding.ListItemSkillEditBinding
import com.calvotor.lite.shared.network.dto.EmployeeToSkillResponse

internal class ApplySkillsEditDeleteAction(
    private val parentBinding: ListItemLocationSkillsEditBinding,
    private val skillBinding: ListItemSkillEditBinding,
    private val onDelete: (EmployeeToSkillResponse) -> Unit,
    private val skill: EmployeeToSkillResponse
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The row leaves the container before onDelete runs, so the callback sees the view already
        // gone.
        parentBinding.skills.removeView(skillBinding.root)
        onDelete.invoke(skill)
    }
}
