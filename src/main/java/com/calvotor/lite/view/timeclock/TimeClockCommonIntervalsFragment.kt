/*
 * Displays a week strip of day cells and a list of common intervals for the chosen employee,
 * driven by TimeClockCommonIntervalsViewModel. onViewCreated starts one coroutine per stream: the
 * view model's message, day, interval, network error and loading events, plus the main fragment's
 * date flow. Each stream goes to a collector object that updates this fragment. mapNotNull drops
 * events whose getContentIfNotHandled returns null. setupDaysOfWeek builds the strip's adapter and
 * styles each cell from its selected, today and event flags.
 */
package com.calvotor.lite.view.timeclock

import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.databinding.FragmentTimeClockCommonIntervalsBinding
import com.calvotor.lite.databinding.ItemDayScheduleBinding
import com.calvotor.lite.shared.model.items.CommonIntervalDayItem
import com.calvotor.lite.shared.model.items.DayOfWeekItem
import com.calvotor.lite.shared.viewmodel.timeclock.TimeClockCommonIntervalsViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.common.RemovableItemsAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class TimeClockCommonIntervalsFragment : BaseFragment() {

    override val binding: FragmentTimeClockCommonIntervalsBinding by viewBinding(
        TimeClockCommonIntervalsFragmentBindingInflater
    )
    internal val viewModel: TimeClockCommonIntervalsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Coroutines in viewLifecycleOwner.lifecycleScope are cancelled when the view is
        // destroyed, so no collector touches a dead binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.getContentIfNotHandled() }.collect(CommonIntervalsToastCollector(this@TimeClockCommonIntervalsFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // This collects a flow held on TimeClockMainFragment rather than on the view model, so
            // date choices made in that fragment reach this screen.
            TimeClockMainFragment.dateSelectedFlow.collect(LoadOnBooleanCollector(this@TimeClockCommonIntervalsFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dayOfWeekItemsLoaded.mapNotNull { it.getContentIfNotHandled() }.collect(DaysOfWeekCollector(this@TimeClockCommonIntervalsFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.intervalsLoaded.mapNotNull { it.getContentIfNotHandled() }.collect {
                // Each list gets a new adapter of the days, with their intervals.
                CommonIntervalDayListCollector<Unit>(this@TimeClockCommonIntervalsFragment).emit(it)
                // The empty message and the list are mutually exclusive: an empty result shows
                // zeroIntervals and hides the list, and three intervals do the reverse.
                binding.zeroIntervals.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                binding.list.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback.mapNotNull { it.getContentIfNotHandled() }.collect(NetworkIssueCollector<Unit>(this@TimeClockCommonIntervalsFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.mapNotNull { it.getContentIfNotHandled() }.collect(LoadingCollector<Unit>(this@TimeClockCommonIntervalsFragment))
        }

        // These values are read once when the view is created and are not observed, so later
        // changes in the view model show only after the view is recreated.
        binding.selectEmployees.text = viewModel.selectEmployeeText
        binding.message.visibility = if (viewModel.showSelectEmployeeDescription) View.VISIBLE else View.GONE

        // Pull-to-refresh reuses the same load call as the initial request, so results arrive
        // through the collectors above.
        binding.swipeContainer.setOnRefreshListener {
            viewModel.load()
        }

        binding.selectEmployees.setOnSafeClickListener {
            // If the fragment is detached, activity is null and the click does nothing.
            activity?.findNavController(R.id.main_menu_navigation)
                ?.navigate(R.id.openSelectEmployeesSingleFragment)
        }

        // lifecycleScope runs on the main immediate dispatcher, so every collector above has
        // started before this first load is requested.
        viewModel.load()
    }

    internal fun setupDaysOfWeek(items: List<DayOfWeekItem>) {
        // The adapter gets its own ArrayList copy, while each click listener still receives the
        // original items list and the cell's position.
        binding.days.adapter = RemovableItemsAdapter(
            ArrayList(items),
            { viewGroup: ViewGroup -> ItemDayScheduleBinding.inflate(layoutInflater, viewGroup, false) },
            { item: DayOfWeekItem, position: Int ->
                val dayBinding = this
                // The bind lambda runs with the cell's ItemDayScheduleBinding as receiver, which
                // is why this is used as the day binding.
                dayBinding.root.setOnSafeClickListener(
                    onSafeClick = TimeClockDayOfWeekClickListener(items, item, this@TimeClockCommonIntervalsFragment, position)
                )

                dayBinding.dayOfWeek.text = item.dayOfWeek
                dayBinding.dayOfWeek.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        if (item.isSelected) R.color.white else R.color.primary_dark_grey,
                        null
                    )
                )

                // Only today's or the selected cell gets the rounded background; the tint set
                // below decides its colour.
                if (item.isToday || item.isSelected) {
                    dayBinding.image.background =
                        resources.getDrawable(R.drawable.selected_date_background, null)
                }

                // Selected takes precedence over today, so a selected cell that is also today is
                // tinted primary_blue, not primary_blue_10.
                dayBinding.image.backgroundTintList = ColorStateList.valueOf(
                    resources.getColor(
                        when {
                            item.isSelected -> R.color.primary_blue
                            item.isToday -> R.color.primary_blue_10
                            else -> R.color.white
                        }, null
                    )
                )

                dayBinding.day.text = item.dayOfMonth
                dayBinding.day.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        when {
                            // Same precedence as the tint: white text sits on the blue selected
                            // background, and blue text marks an unselected today.
                            item.isSelected -> R.color.white
                            item.isToday -> R.color.primary_blue
                            else -> R.color.primary_black
                        },
                        null
                    )
                )

                // INVISIBLE rather than GONE keeps the mark's space, so cells with and without
                // events stay aligned.
                dayBinding.mark.visibility = if (item.hasEvents) View.VISIBLE else View.INVISIBLE
                // The mark turns white on a selected cell so it stays visible against the blue
                // background.
                dayBinding.mark.setColorFilter(
                    ResourcesCompat.getColor(
                        resources,
                        if (item.isSelected) R.color.white else R.color.primary_blue,
                        null
                    )
                )
            },
            // seven day cells share the screen width
            Resources.getSystem().displayMetrics.widthPixels / 7
        )
    }
}
