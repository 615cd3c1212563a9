/*
 * Shows the onboarding skills as checkable chips, rebuilt from the view model's skill list each
 * time the fragment resumes. Each chip takes its colours from the skill's colour string, and a
 * tint on the surrounding shape marks whether it is selected. Check changes go back to the view
 * model through onSkill.
 */
package com.calvotor.lite.view.onboarding

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.google.android.material.chip.ChipGroup
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.OnboardingSkillChipBinding
import com.calvotor.lite.databinding.OnboardingStep3Binding
import com.calvotor.lite.shared.service.SkillView
import com.calvotor.lite.shared.viewmodel.OnboardingViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.common.viewBinding

class OnboardingStep3Fragment(val viewModel: OnboardingViewModel) : BaseFragment() {

    // region Views
    override val binding by viewBinding(OnboardingStep3Binding::inflate)
    // endregion

    // region Lifecycle
    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the chips match the view model's current check state.
        applySkills(binding.skills, viewModel.getSkills())
    }
    // endregion

    // region Skills
    private fun applySkills(skillsView: ChipGroup, skills: List<SkillView>) {
        // Without clearing first, each resume would add a second set of chips.
        skillsView.removeAllViews()

        // These two tints are looked up once and shared by every chip's outer shape: strokeColor
        // when checked, backgroundColor when not.
        val strokeColor = getColor(R.color.selected_stroke_color)

        val backgroundColor = getColor(R.color.primary_background)

        val inflater = LayoutInflater.from(skillsView.context)
        skills.forEach { skill ->
            with(OnboardingSkillChipBinding.inflate(inflater, skillsView, true)) {
                with(chip) {
                    text = skill.name

                    // When parseColor rejects the skill's colour string, it throws and the chip
                    // falls back to primary_500.
                    val chipColor = try {
                        Color.parseColor(skill.color)
                    } catch (e: Exception) {
                        ContextCompat.getColor(context, R.color.primary_500)
                    }

                    chipStrokeWidth = 1f

                    // A state list uses the first entry that matches. The empty set matches any
                    // state, so checked chips show white text and unchecked chips show chipColor
                    // text.
                    setTextColor(
                        ColorStateList(
                            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                            intArrayOf(Color.WHITE, chipColor)
                        )
                    )

                    chipBackgroundColor = ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                        intArrayOf(chipColor, Color.WHITE)
                    )

                    chipStrokeColor = ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                        intArrayOf(chipColor, chipColor)
                    )

                    isCheckable = true
                    // This is set before the listener below is attached, so the initial state does
                    // not call viewModel.onSkill.
                    isChecked = skill.isChecked


                    ViewUtils.setBackgroundTintColor(
                        outerShape,
                        if (skill.isChecked) strokeColor else backgroundColor
                    )

                    // Each toggle reports the change to the view model and retints the outer shape
                    // to match.
                    setOnCheckedChangeListener { _, isChecked ->
                        viewModel.onSkill(skill, isChecked)

                        ViewUtils.setBackgroundTintColor(
                            outerShape,
                            if (isChecked) strokeColor else backgroundColor
                        )
                    }
                }
            }
        }
    }
    // endregion
}
