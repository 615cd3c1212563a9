/*
 * Scrolls the schedule list smoothly to the first row whose position field equals the tapped day's
 * adapter position, using the list's layout manager if one is set.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentTimeScheduleAdministrativeBinding
import com.calvotor.lite.view.timeschedule.TimeScheduleAdministrativeFragment.ListItem

internal class ScrollToItem(
        private val binding: FragmentTimeScheduleAdministrativeBinding,
        private val listItems: List<ListItem>
) : (Int) -> Unit {

    override fun invoke(adapterPosition: Int) {
        binding.list.layoutManager?.run {
            startSmoothScroll(
                    ViewUtils.smoothScroller(binding.root.context,
                            position = listItems.indexOfFirst { it.position == adapterPosition }))
        }
    }
}
