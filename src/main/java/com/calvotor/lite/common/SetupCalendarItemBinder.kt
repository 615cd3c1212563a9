/*
 * Binds one calendar day cell: sets the day text, picks a background from the week-selection date,
 * wires a click that hides the calendar and reports the date, and draws the event marker and
 * colors. Views whose data is missing are left as they were, not cleared.
 */
package com.calvotor.lite.common

import com.calvotor.lite.R
import com.calvotor.lite.databinding.FragmentCalendarBinding
import com.calvotor.lite.databinding.ItemCalendarBinding
import com.calvotor.lite.shared.model.CalendarResourceType
import com.calvotor.lite.shared.model.items.CalendarItem
import com.calvotor.lite.view.common.setOnSafeClickListener

internal class SetupCalendarItemBinder(
    private val dateForWeekSelection: Long?,
    private val thisSetup: FragmentCalendarBinding,
    private val onItemClick: (Long) -> Unit
) : (ItemCalendarBinding, CalendarItem) -> Unit {
    override fun invoke(binding: ItemCalendarBinding, model: CalendarItem) {
        binding.day.text = model.day
        // The background is set only when both the cell's dateMillis and dateForWeekSelection are
        // non-null; ResourceUtils.getCalendarBackground picks it from that pair.
        model.dateMillis?.let { dateMillis ->
            dateForWeekSelection?.let { date ->
                binding.root.setBackgroundResource(
                    ResourceUtils.getCalendarBackground(
                        date,
                        dateMillis
                    )
                )
            }
        }
        // The click handler captures this model, so a new one is built for the cell's current day
        // on each bind.
        binding.root.setOnSafeClickListener(
            onSafeClick = SetupCalendarItemClick(
                thisSetup = thisSetup,
                model = model,
                onItemClick = onItemClick
            )
        )
        // The when has no else, so each CalendarResourceType value maps to its own drawable.
        if (model.hasEvent) {
            binding.mark.setImageResource(
                when (model.calendarResourceType) {
                    CalendarResourceType.WHITE_DOT -> R.drawable.ic_ellipse_current_date
                    CalendarResourceType.TWO_DOTS -> R.drawable.two_dots
                    CalendarResourceType.TWO_RED_DOTS -> R.drawable.two_red_dots
                    CalendarResourceType.TWO_GREEN_DOTS -> R.drawable.two_green_dots
                    CalendarResourceType.BLUE_DOT -> R.drawable.ic_ellipse_skill
                    CalendarResourceType.RED_DOT -> R.drawable.red_dot
                    CalendarResourceType.GREEN_DOT -> R.drawable.green_dot
                }
            )
            // model.color is parsed by parseColorSafely and applied as a tint over the chosen
            // marker.
            if (model.color != null) {
                binding.mark.setColorFilter(ResourceUtils.parseColorSafely(model.color))
            }
        }
        model.textColor?.let {
            binding.day.setTextColor(ResourceUtils.parseColorSafely(it))
        }
        // This highlight goes on the day text's background, separate from the cell background set
        // above.
        if (model.isCurrentDate) {
            binding.day.setBackgroundResource(R.drawable.current_date)
        }
    }
}
