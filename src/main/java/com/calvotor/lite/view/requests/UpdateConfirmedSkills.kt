/*
 * Callback that fills a ChipGroup with the employee's skills and then sets its bottom padding. The
 * padding comes from one of two dimension resources, chosen by whether a reviewer exists.
 */
package com.calvotor.lite.view.requests

import com.google.android.material.chip.ChipGroup
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentRequestsOpenShiftInfoBinding

internal class UpdateConfirmedSkills(
    private val employeeSkills: List<String>, private val binding: FragmentRequestsOpenShiftInfoBinding, private val reviewerExists: Boolean
) : Function1<ChipGroup, Unit> {

    override fun invoke(chipGroup: ChipGroup) {
        // getDimension returns a float pixel value and toInt truncates it, so 12.75 becomes 12
        // pixels of padding.
        ViewUtils.applySkills(chipGroup, employeeSkills, true)
        // Smaller bottom padding when a reviewer line follows the skills
        ViewUtils.setPaddingBottom(chipGroup, binding.root.context.resources.getDimension(if (reviewerExists) R.dimen.drawable_small_padding else R.dimen.large_padding_vertical).toInt())
    }

}
