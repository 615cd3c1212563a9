/*
 * Consumes each emission of a pair of list rows and day items and rebuilds the schedule screen
 * from it: a new list adapter wired to the view-holder factory, binder and view-type selector, the
 * days strip, the publish button and the locations label. Tapping a day scrolls the list to the
 * row whose position matches that day.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.common.ViewUtils.applyDaysOfWeek
import com.calvotor.lite.shared.model.items.TimeScheduleItem
import com.calvotor.lite.view.common.BindingListAdapterWithViewType
import com.calvotor.lite.view.timeschedule.TimeScheduleAdministrativeFragment.ListItem
import kotlinx.coroutines.flow.FlowCollector

internal class ListAndDaysCollector(
        private val fragment: TimeScheduleAdministrativeFragment
) : FlowCollector<Pair<List<ListItem>, List<TimeScheduleItem>>> {

    override suspend fun emit(value: Pair<List<ListItem>, List<TimeScheduleItem>>) {
        fragment.binding.run {
            val listItems: List<ListItem> = value.first
            // A fresh adapter is set on every emission instead of updating the old one.
            list.adapter = BindingListAdapterWithViewType(
                    items = listItems,
                    initBinding = ScheduleViewHolderFactory(fragment),
                    doBind = ListItemBinder(fragment),
                    getItemViewType = ListItemViewTypeSelector)

            days.applyDaysOfWeek(
                    items = value.second,
                    isPersonal = false,
                    onRootClick = ScrollToItem(
                            binding = this,
                            listItems = listItems))

            val publishedButtonText = fragment.viewModel.publishedButtonText
            // The publish button is shown only when the view model's text is not empty.
            ViewUtils.applyIfVisible(publishButton,
                    isVisible = publishedButtonText != "",
                    apply = PublishedButtonTextSetter(publishedButtonText))

            selectLocations.text = fragment.viewModel.selectedLocationsText
        }
    }
}
