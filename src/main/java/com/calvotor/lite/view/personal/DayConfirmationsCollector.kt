/*
 * Renders each emitted list of days into the fragment's list as nested lists. An outer
 * BindingListAdapter makes one row per day, and binding that row builds an inner adapter for that
 * day's confirmations. Each inner row forwards taps through setOnSafeClickListener to a
 * ConfirmationDetailClickHandler built from that row's item and the fragment. Every emission reads
 * fragment.binding and fragment.layoutInflater, so it relies on the fragment's view existing at
 * that moment.
 */
package com.calvotor.lite.view.personal

import android.view.View
import android.view.ViewGroup
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.ListItemConfirmationNewBinding
import com.calvotor.lite.databinding.ListItemDayConfirmationsBinding
import com.calvotor.lite.shared.viewmodel.personal.confirmations.ConfirmationListItem
import com.calvotor.lite.shared.viewmodel.personal.confirmations.ConfirmationListItemDay
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import kotlinx.coroutines.flow.FlowCollector

internal class DayConfirmationsCollector(private val fragment: PersonalReportFragment)
    : FlowCollector<List<ConfirmationListItemDay>> {
    override suspend fun emit(value: List<ConfirmationListItemDay>) {
        // A new adapter is assigned on every emission, so the list always shows the latest value
        // and keeps no rows from earlier ones.
        fragment.binding.list.adapter = BindingListAdapter(
            value,
            { parent: ViewGroup ->
                ListItemDayConfirmationsBinding.inflate(
                    fragment.layoutInflater,
                    parent,
                    false
                )
            },
            { itemBinding: ListItemDayConfirmationsBinding, item: ConfirmationListItemDay ->
                with(itemBinding) {
                    weekDay.text = item.date
                    // A day with no confirmations still gets a row, showing the no-data
                    // placeholder above an empty inner list.
                    noData.visibility = if (item.confirmations.isEmpty()) View.VISIBLE else View.GONE
                    // The inner adapter is rebuilt on each bind, so a recycled day row always
                    // shows the confirmations of the day it is now bound to.
                    confirmationsForDateRv.adapter = BindingListAdapter(
                        item.confirmations,
                        { parent: ViewGroup ->
                            ListItemConfirmationNewBinding.inflate(
                                fragment.layoutInflater,
                                parent,
                                false
                            )
                        },
                        { itemBinding: ListItemConfirmationNewBinding, item: ConfirmationListItem ->
                            itemBinding.container.setOnSafeClickListener {
                                // The handler is created for each tap with the tapped row's item,
                                // and it receives the clicked view.
                                ConfirmationDetailClickHandler(
                                    item,
                                    fragment
                                ).invoke(it)
                            }

                            with(itemBinding) {
                                // with(PersonalReportFragment) brings the companion object's scope
                                // into play, which is where item.getStatusDrawableId() is
                                // resolved; the chosen drawable goes at the start of the time
                                // text.
                                ViewUtils.setDrawableStart(
                                    time,
                                    with(PersonalReportFragment) { item.getStatusDrawableId() }
                                )
                                time.text = item.time
                                description.text = item.description
                                // Only partially confirmed entries show the arrow.
                                arrow.visibility =
                                    if (item.isPartiallyConfirmed) View.VISIBLE else View.GONE
                            }
                        }
                    )
                    // The inner list uses the striped line drawable to separate one confirmation
                    // from the next.
                    ViewUtils.addDividers(
                        confirmationsForDateRv,
                        R.drawable.striped_line
                    )
                }
            }
        )
    }
}
