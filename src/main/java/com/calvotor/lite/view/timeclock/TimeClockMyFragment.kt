/*
 * Renders time-clock data pushed by TimeClockMyViewModel: a working-time total, an interval
 * start/end line, a grouped and a sorted interval list, a running duration, toasts, network errors
 * and loading state. onViewCreated first launches one collector per view-model flow, then wires
 * pull-to-refresh to load and calls load once. Data never flows back from the views; each load
 * result reaches the screen only through those collectors. When the interval data is empty, a
 * placeholder block is shown instead.
 */
package com.calvotor.lite.view.timeclock

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.ListItemIntervalMyBinding
import com.calvotor.lite.databinding.FramentTimeclockMyBinding
import com.calvotor.lite.shared.viewmodel.timeclock.TimeClockMyViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class TimeClockMyFragment : BaseFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation and
     * every collector below reads the same instance.
     */
    val viewModel: TimeClockMyViewModel by viewModels()
    override val binding: FramentTimeclockMyBinding by viewBinding(FramentTimeclockMyBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each collector runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and never touches binding afterwards; mapNotNull skips emissions whose value
        // is null.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect { message ->
                activity?.let { activity ->
                    ToastMessagesManager.showToast(activity, message)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dataLoadedCallback.mapNotNull { it.value }.collect { data ->
                if (data.intervalsEmpty) {
                    // With no intervals, only the placeholder is made visible, and its header
                    // texts come from the view model instead of from data.
                    with(binding.noData) {
                        root.visibility = View.VISIBLE
                        header.text = viewModel.noDataHeader
                        subHeader.text = viewModel.noDataSubHeader
                    }
                } else {
                    with(binding) {
                        noData.root.visibility = View.GONE
                        workingTime.text = data.allTimeFormatted
                        intervalsStartEnd.text = data.intervalsStartEnd
                        // A new adapter is built on every emission, so each load replaces the
                        // whole list. Both lists share one item layout and binder.
                        intervalsGrouped.adapter = BindingListAdapter(
                            data.groupedIntervals,
                            { ListItemIntervalMyBinding.inflate(layoutInflater, it, false) },
                            { b, item ->
                                b.icon.setColorFilter(
                                    ResourceUtils.parseColorSafely(
                                        item.color,
                                        "#55D653"
                                    )
                                )
                                b.leftString.text = item.rightString
                                b.rightString.text = item.leftString
                            })
                        intervalsList.adapter = BindingListAdapter(
                            data.sortedIntervals,
                            { ListItemIntervalMyBinding.inflate(layoutInflater, it, false) },
                            { b, item ->
                                b.icon.setColorFilter(
                                    ResourceUtils.parseColorSafely(
                                        item.color,
                                        "#55D653"
                                    )
                                )
                                b.leftString.text = item.rightString
                                b.rightString.text = item.leftString
                            })
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback.mapNotNull { it.value }.collect { state ->
                binding.networkError.setup(state)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.currentReasonDuration.mapNotNull { it.value }.collect { duration ->
                binding.timeClock.text = duration
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.mapNotNull { it.value }.collect { loading ->
                ViewUtils.setLoading(binding.swipeContainer, loading)
                binding.loader.visibility = if (loading) View.VISIBLE else View.GONE
            }
        }

        with(binding) {
            swipeContainer.setOnRefreshListener {
                // Refreshing reuses the first-load path, and its results arrive through the
                // collectors above.
                viewModel.load()
            }
        }

        // lifecycleScope launches on the main thread immediately, so all collectors are already
        // subscribed when this first load starts.
        viewModel.load()
    }
}
