/*
 * Runs the chip's action on click, then removes the chip's root view from its chip group.
 */
package com.calvotor.lite.common

import android.view.View
import com.google.android.material.chip.ChipGroup
import com.calvotor.lite.databinding.ListItemWfmSkillChipBinding

class SkillChipClick(
    private val clickAction: () -> Unit,
    private val chipGroup: ChipGroup,
    private val binding: ListItemWfmSkillChipBinding
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        clickAction()
        chipGroup.removeView(binding.root)
    }
}
