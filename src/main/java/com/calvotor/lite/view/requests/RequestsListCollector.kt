/*
 * Draws one emission of the requests screen onto the fragment's views: the month title, location
 * count and filter badge, then either the empty state or a newly built list adapter. It receives
 * pairs built by RequestsPairCollector, where header rows carry a date and an optional count and
 * item rows carry a request. Row layouts come from RequestsViewBindingFactory, keyed by each row's
 * view type. The doBind lambda then fills a header binding or a request binding, depending on
 * which binding class it is given.
 */
package com.calvotor.lite.view.requests

import android.view.View
import com.calvotor.lite.R
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.ListItemRequestBinding
import com.calvotor.lite.databinding.ListItemRequestsHeaderBinding
import com.calvotor.lite.shared.model.dataholder.RequestsDataHolder
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.view.common.BindingListAdapterWithViewType
import com.calvotor.lite.view.common.setOnSafeClickListener
import kotlinx.coroutines.flow.FlowCollector

class RequestsListCollector(
    private val fragment: RequestsFragment
) : FlowCollector<Pair<RequestsDataHolder, List<RequestsFragment.ListItem>>> {
    override suspend fun emit(value: Pair<RequestsDataHolder, List<RequestsFragment.ListItem>>) {
        val (dataHolder, list) = value
        with(fragment) {
            // The title comes from the view model, not from the emitted holder, so it shows
            // whatever month the view model holds at the moment of emission.
            binding.title.text = viewModel.readableMonth
            binding.selectLocations.text = dataHolder.selectedLocationsCount
            // The filter badge is shown only when the count text is non-empty; an empty string
            // hides it.
            ViewUtils.applyIfVisible(binding.filterCount, dataHolder.filterCount.isNotEmpty()) {
                text = dataHolder.filterCount
            }
            // In the empty state only the placeholder is shown and given a title; the list's
            // adapter is not replaced, so it keeps whatever an earlier emission set.
            if (dataHolder.showNoData) {
                binding.noData.root.visibility = View.VISIBLE
                binding.noData.header.text = dataHolder.noDataTitle
            } else {
                binding.noData.root.visibility = View.GONE
                // Each emission with data installs a new adapter over the whole list instead of
                // updating the current one.
                binding.requests.adapter = BindingListAdapterWithViewType(
                    items = list,
                    initBinding = RequestsViewBindingFactory(fragment),
                    doBind = { viewBinding, item ->
                        when (viewBinding) {
                            is ListItemRequestsHeaderBinding -> {
                                viewBinding.header.text = item.header
                                val headerCount = item.headerCount
                                // headerCount is null for days with no requests, which hides the
                                // counter.
                                ViewUtils.applyIfVisible(viewBinding.counter, headerCount != null) {
                                    text = headerCount
                                }
                            }
                            is ListItemRequestBinding -> {
                                // A row bound with the request layout must carry a request; a row
                                // without one throws and stops binding.
                                val dataItem = item.item
                                    ?: throw RuntimeException("Specify request item")
                                viewBinding.root.setOnSafeClickListener(
                                    onSafeClick = RequestItemClick(dataItem, fragment),
                                )
                                // A missing header is passed as an empty string, together with the
                                // night-shift flag and colour that applyShift uses.
                                ViewUtils.applyShift(
                                    viewBinding.header,
                                    dataItem.header.orEmpty(),
                                    dataItem.isNightShift,
                                    dataItem.color,
                                )
                                val subHeader = dataItem.subHeader
                                ViewUtils.applyIfVisible(viewBinding.subHeader, !subHeader.isNullOrEmpty()) {
                                    text = subHeader
                                }
                                ViewUtils.applyIfVisible(viewBinding.type, dataItem.typeVisible) {
                                    dataItem.typeImage?.let {
                                        // Icon resource is looked up by name, e.g. "ic_<typeImage>"
                                        val drawable = ResourceUtils.resourceDrawableByString(
                                            viewBinding.type.context,
                                            "ic_$it"
                                        )
                                        // If no drawable matches the built name, the image view is
                                        // left as it was.
                                        if (drawable != null) {
                                            setImageDrawable(drawable)
                                        }
                                    }
                                }
                                ViewUtils.applyIfVisible(viewBinding.skill, dataItem.skill != null) {
                                    text = dataItem.skill
                                }
                                // PENDING hides the status; CONFIRMED shows the confirmed icon,
                                // and every other status falls through to the declined icon.
                                ViewUtils.applyIfVisible(viewBinding.status, dataItem.status != RequestStatus.PENDING) {
                                    text = dataItem.readableStatus
                                    ViewUtils.setDrawableEnd(
                                        this,
                                        when (dataItem.status) {
                                            RequestStatus.CONFIRMED -> R.drawable.ic_requests_status_confirmed
                                            else -> R.drawable.ic_requests_status_declned
                                        }
                                    )
                                }
                            }
                        }
                    },
                    getItemViewType = { model -> model.type.type }
                )
            }
        }
    }
}
