/*
 * Renders each emitted pair into the fragment's binding. The first list becomes the data of a new
 * adapter on the list, and the second list drives the days-of-week strip. The adapter turns each
 * item's type.type into one of five row bindings and fills header, sub header and shift rows from
 * the matching nullable field on the item. Choosing a day smooth-scrolls the list. A fresh adapter
 * is built on every emission, so the whole list is replaced each time.
 */
package com.calvotor.lite.view.timeschedule

import androidx.viewbinding.ViewBinding

import com.calvotor.lite.common.ViewUtils.applyDaysOfWeek
import com.calvotor.lite.common.ViewUtils.applyIfVisible
import com.calvotor.lite.common.ViewUtils.applyPersonalShift
import com.calvotor.lite.common.ViewUtils.smoothScroller
import com.calvotor.lite.databinding.ListItemScheduleEmptyBinding
import com.calvotor.lite.databinding.ListItemScheduleGroupImgBinding
import com.calvotor.lite.databinding.ListItemSchedulePersonalBinding
import com.calvotor.lite.databinding.ListItemSchedulePersonalHeaderBinding
import com.calvotor.lite.databinding.ListItemScheduleSubHeaderBinding
import com.calvotor.lite.shared.model.items.TimeScheduleItem
import com.calvotor.lite.view.common.BindingListAdapterWithViewType

import kotlinx.coroutines.flow.FlowCollector

class ListCollector(private val fragment: TimeSchedulePersonalFragment) : FlowCollector<Pair<
        List<TimeSchedulePersonalFragment.ListItem>, List<TimeScheduleItem>>> {

    override suspend fun emit(value: Pair<List<TimeSchedulePersonalFragment.ListItem>, List<TimeScheduleItem>>) {
        fragment.binding.apply {
            list.adapter = BindingListAdapterWithViewType<TimeSchedulePersonalFragment.ListItem, ViewBinding>(
                value.first,
                initBinding = { viewGroup, viewType ->
                    when (viewType) {
                        // These numbers must match the values that getItemViewType returns from
                        // data.type.type: 0 header, 1 sub header, 2 empty, 3 shift, 4 group image.
                        // Any other value throws, so a new item type needs its own case here.
                        0 -> ListItemSchedulePersonalHeaderBinding.inflate(fragment.layoutInflater, viewGroup, false)
                        1 -> ListItemScheduleSubHeaderBinding.inflate(fragment.layoutInflater, viewGroup, false)
                        2 -> ListItemScheduleEmptyBinding.inflate(fragment.layoutInflater, viewGroup, false)
                        3 -> ListItemSchedulePersonalBinding.inflate(fragment.layoutInflater, viewGroup, false)
                        4 -> ListItemScheduleGroupImgBinding.inflate(fragment.layoutInflater, viewGroup, false)
                        else -> throw RuntimeException("Unknown view type, check all view types matches")
                    }
                },
                doBind = { binding, data ->

                    if (binding is ListItemSchedulePersonalHeaderBinding) {
                        (data.dayItem ?: throw RuntimeException("Specify day item")).apply {
                            // Header rows require dayItem, and a null dayItem throws instead of
                            // showing a blank header.
                            binding.date.text = readableDate
                            // The working time text is only filled in when workingTime is
                            // non-zero.
                            binding.workingTime.applyIfVisible(workingTime != 0L) {
                                it.text = readableWorkingTime
                            }
                        }
                    } else if (binding is ListItemScheduleSubHeaderBinding) {
                        // A sub header row with a null subHeader throws.
                        binding.subHeader.text = data.subHeader ?: throw RuntimeException("Specify sub header")
                    } else if (binding is ListItemSchedulePersonalBinding) {
                        // Shift rows send open-shift requests to the view model and navigation to
                        // the fragment, and a null item throws. Empty rows and group image rows
                        // get no data bound.
                        binding.applyPersonalShift(
                            item = data.item ?: throw RuntimeException("Specify schedule item"),
                            requestOpenShift = { fragment.viewModel.requestOpenShift() },
                            navigate = { fragment.navigate(it) }
                        )
                    }
                },
                getItemViewType = { data -> data.type.type }
            )

            // Scroll the list to the first item of the selected day
            days.applyDaysOfWeek(items = value.second, isPersonal = true) { positionToScroll ->
                list.layoutManager?.apply {
                    // This converts the day's position into a list index by matching
                    // ListItem.position. For example, positionToScroll 5 scrolls to the first
                    // entry whose position is 5. If no entry matches, indexOfFirst gives -1.
                    val position = value.first.indexOfFirst { item -> item.position == positionToScroll }
                    // No scroll happens when the list has no layout manager.
                    startSmoothScroll(
                        smoothScroller(
                            context = root.context,
                            position = position
                        )
                    )
                }
            }
        }
    }
}
