/*
 * Fills one availability row: an icon and text colour chosen by whether the event's type is
 * PREFER_TO_WORK, the event's readable date text, and a root click that runs the supplied callback
 * through AvailabilityClickListener.
 */
package com.calvotor.lite.view.common

import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.LayoutAvailabilityBinding
import com.calvotor.lite.shared.network.dto.timeAvailability.EmployeeTimeAvailabilityType
import com.calvotor.lite.shared.network.dto.timeAvailability.TimeAvailabilityEvent

internal class AvailabilityBinder(
    private val onClick: () -> Unit,
) : (LayoutAvailabilityBinding, TimeAvailabilityEvent) -> Unit {

    override fun invoke(binding: LayoutAvailabilityBinding, availability: TimeAvailabilityEvent) {
        // Every type other than PREFER_TO_WORK is shown as unavailable, with the red colour and
        // the can-not-work icon.
        val isAvailable = availability.type == EmployeeTimeAvailabilityType.PREFER_TO_WORK

        binding.root.setOnSafeClickListener(onSafeClick = AvailabilityClickListener(onClick))
        binding.info.apply {
            ViewUtils.setDrawableStart(this, if (isAvailable) R.drawable.ic_can_work else R.drawable.ic_can_not_work)
            setTextColor(
                context.getColor(if (isAvailable) R.color.secondary_green else R.color.red_unavailable)
            )
        }
        binding.info.text = availability.readableTextForDates()
    }

}
