/*
 * Shows a list of calendar events with a loader, pull-to-refresh, toast messages, a network-error
 * view and an empty-state placeholder, all driven by OverviewCalendarEventsViewModel.
 * onViewCreated starts four collectors on the view's lifecycle scope, each skipping null values,
 * then wires refresh and placeholder texts and triggers the first load. onResume adjusts the bars
 * of an enclosing main menu.
 */
package com.calvotor.lite.view.overview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentLoadListWithPlaceholderBinding
import com.calvotor.lite.databinding.ListItemCalendarEventOverviewBinding
import com.calvotor.lite.shared.viewmodel.administration.OverviewCalendarEventsViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class OverviewCalendarEventsFragment : MainMenuTitleFragment() {

    private val viewModel: OverviewCalendarEventsViewModel by viewModels()

    override val title: Int = R.string.timesheet_events_overview

    override val binding: FragmentLoadListWithPlaceholderBinding by viewBinding(
        FragmentLoadListWithPlaceholderBinding::inflate
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collecting in viewLifecycleOwner's scope stops each collector when the view is
        // destroyed, so binding is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading
                .mapNotNull { it.value }
                .collect { result ->
                    binding.swipeContainer.isRefreshing = result
                    // One boolean drives both the swipe spinner and the loader, so they always
                    // show and hide together.
                    binding.loader.visibility = if (result) View.VISIBLE else View.GONE
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback
                .mapNotNull { it.value }
                .collect {
                    // activity is null while the fragment is detached; a message arriving then is
                    // dropped without a toast.
                    activity?.let { context ->
                        ToastMessagesManager.showToast(context, it)
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback
                .mapNotNull { it.value }
                .collect {
                    // Each non-null error value re-runs setup on the network error view.
                    binding.networkError.setup(it)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventsLoaded
                .mapNotNull { it.value }
                .collect { result ->
                    binding.placeHolder.root.visibility =
                        if (result.isEmpty()) View.VISIBLE else View.GONE
                    // A fresh adapter replaces the old one on every emitted list; an empty list
                    // shows the placeholder and sets an adapter with no rows.
                    binding.list.adapter = BindingListAdapter(
                        result,
                        { parent ->
                            ListItemCalendarEventOverviewBinding.inflate(
                                layoutInflater,
                                parent,
                                false
                            )
                        },
                        { binding: ListItemCalendarEventOverviewBinding, model ->
                            binding.header.text = model.header
                            binding.eventName.text = model.eventName
                            // The row's own binding (shadowing the fragment's) is used here, and
                            // the color string goes through parseColorSafely before tinting the
                            // event name's drawable.
                            ViewUtils.setTextViewDrawableTint(
                                binding.eventName,
                                ResourceUtils.parseColorSafely(model.color)
                            )
                            binding.subHeader.text = model.subHeader
                        }
                    )
                }
        }

        binding.swipeContainer.setOnRefreshListener {
            viewModel.load()
        }

        binding.placeHolder.header.setText(viewModel.placeholderHeader)
        binding.placeHolder.subHeader.setText(viewModel.placeholderSubHeader)

        // The first load runs on every view creation; later loads come only from a
        // pull-to-refresh.
        viewModel.load()
    }

    override fun onResume() {
        // The menu fragment is looked up two levels up; if that parent is not a MainMenuFragment,
        // the bars are left unchanged.
        super.onResume()
        (parentFragment?.parentFragment as? MainMenuFragment)?.run {
            setTopBarVisibility(true)
            toggleBackButton(true)
            toggleBottomNavigationVisibility(false)
        }
    }
}
