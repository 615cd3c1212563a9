/*
 * Shows a filterable list of requests beside a calendar panel, driven by a RequestsViewModel.
 * onViewCreated starts one coroutine per view-model flow on the view's lifecycle scope. Each
 * coroutine drops events that getContentIfNotHandled turns into null and hands the rest to a
 * collector object that updates the views. It then wires the arrows, swipe refresh, calendar
 * toggles and three top tabs, and finally requests the first load. The selected tab lives in
 * viewModel.requestsType: a tab click stores it, restyles all three tabs and reloads, and the same
 * restyle runs again after opened-request counts arrive.
 */
package com.calvotor.lite.view.requests

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.databinding.FragmentCalendarBinding
import com.calvotor.lite.databinding.FragmentRequestsBinding
import com.calvotor.lite.shared.model.items.RequestsItem
import com.calvotor.lite.shared.viewmodel.administration.requests.RequestsType
import com.calvotor.lite.shared.viewmodel.administration.requests.RequestsViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class RequestsFragment : BaseFragment() {

    override val binding by viewBinding(FragmentRequestsBinding::inflate)

    internal val viewModel: RequestsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The calendar layout is inflated straight into the fragment's root, and this one binding
        // is shared by the progress and events collectors and by both calendar-opening click
        // handlers.
        val calendarBinding =
            FragmentCalendarBinding.inflate(layoutInflater, binding.root, true)
        // Each flow gets its own launch because collect suspends for as long as the flow stays
        // open, so one coroutine would never reach the second flow. Using the view lifecycle scope
        // cancels all of them when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.apply {
            launch {
                viewModel.messageCallback.mapNotNull { it.getContentIfNotHandled() }
                    .collect { message ->
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    }
            }
            launch {
                viewModel.calendarLoading.mapNotNull { it.getContentIfNotHandled() }
                    .collect(CalendarProgressCollector(calendarBinding))
            }
            launch {
                viewModel.loading.mapNotNull { it.getContentIfNotHandled() }
                    .collect(LoadingCollector(this@RequestsFragment))
            }
            launch {
                viewModel.networkErrorCallback.mapNotNull { it.getContentIfNotHandled() }
                    .collect(NetworkIssueCollector(this@RequestsFragment))
            }
            launch {
                viewModel.calendarEventsLoaded.mapNotNull { it.getContentIfNotHandled() }
                    .collect(CalendarCollector(calendarBinding, this@RequestsFragment))
            }
            launch {
                viewModel.openedRequestsCountLoaded.mapNotNull { it.getContentIfNotHandled() }
                    .collect {
                        // The counters, then a restyle for the currently selected type.
                        OpenedRequestsCollector(this@RequestsFragment).emit(it)
                        applyTopNavigationStyle(viewModel.requestsType)
                    }
            }
            launch {
                RequestsPairFlow(viewModel.dataLoaded.mapNotNull { it.getContentIfNotHandled() })
                    .collect(RequestsListCollector(this@RequestsFragment))
            }
        }

        binding.apply {
            // Fixed text for the empty-state panel's subheader.
            noData.subHeader.text = getString(R.string.you_will_get_notification)
            leftArrow.setOnSafeClickListener {
                viewModel.loadPreviousMonthData()
            }

            rightArrow.setOnSafeClickListener {
                viewModel.loadNextMonthData()
            }

            swipeContainer.setOnRefreshListener {
                viewModel.loadRequests()
            }

            // Title and arrow both open the calendar panel and load its month
            title.setOnSafeClickListener(onSafeClick = RequestsShowCalendarFirst(calendarBinding, this@RequestsFragment))

            arrow.setOnSafeClickListener(onSafeClick = RequestsShowCalendarSecond(calendarBinding, this@RequestsFragment))

            openShifts.setTopNavigationClickListener(this@RequestsFragment, RequestsType.OPEN_SHIFT)
            timesheetEvents.setTopNavigationClickListener(
                this@RequestsFragment,
                RequestsType.CALENDAR_EVENT
            )
            cancelShiftRequests.setTopNavigationClickListener(
                this@RequestsFragment,
                RequestsType.CANCEL_SHIFT
            )
            // Styles the tabs from the view model's current type rather than a fixed default, so a
            // recreated view shows whichever tab was selected before.
            applyTopNavigationStyle(viewModel.requestsType)

            selectLocations.setOnSafeClickListener {
                navigate(R.id.openRequestsSelectLocationsFragment)
            }

            filter.setOnSafeClickListener {
                navigate(R.id.openRequestsSelectStatusFragment)
            }
        }

        // Runs last, after the collectors are launched and the listeners are set.
        viewModel.loadRequests()
    }

    /**
     * The type is written to the view model before loadRequests is called, and the tab being
     * clicked is passed straight to the restyle.
     */
    private fun LinearLayout.setTopNavigationClickListener(fragment: RequestsFragment, type: RequestsType) {
        setOnSafeClickListener {
            fragment.viewModel.requestsType = type
            fragment.applyTopNavigationStyle(type)
            fragment.viewModel.loadRequests()
        }
    }

    /**
     * Restyles all three tabs in one pass, and the selected one is the only tab that gets a true
     * flag. For example, CALENDAR_EVENT fills the middle tab and leaves the left and right tabs
     * outlined.
     */
    internal fun applyTopNavigationStyle(selected: RequestsType) {
        binding.run {
            val context = root.context

            applyTopNavigationStyle(
                context,
                openShifts,
                openShiftsText,
                RequestsType.OPEN_SHIFT,
                selected == RequestsType.OPEN_SHIFT
            )
            applyTopNavigationStyle(
                context,
                timesheetEvents,
                timesheetEventsText,
                RequestsType.CALENDAR_EVENT,
                selected == RequestsType.CALENDAR_EVENT
            )
            applyTopNavigationStyle(
                context,
                cancelShiftRequests,
                cancelShiftRequestsText,
                RequestsType.CANCEL_SHIFT,
                selected == RequestsType.CANCEL_SHIFT
            )
        }
    }

    /**
     * The font and text colour depend only on selection, while the background depends on both
     * position and selection. For example, a selected CANCEL_SHIFT gets roboto_medium, white text
     * and the rounded-right filled background, and an unselected OPEN_SHIFT gets roboto,
     * primary_black text and the rounded-left outlined background.
     */
    private fun applyTopNavigationStyle(
        context: Context,
        outer: LinearLayout,
        innerText: TextView,
        requestType: RequestsType,
        selected: Boolean
    ) {
        innerText.run {
            typeface = ResourcesCompat.getFont(
                context,
                if (selected) R.font.roboto_medium else R.font.roboto
            )

            setTextColor(
                context.getColor(
                    if (selected) R.color.white else R.color.primary_black
                )
            )
        }

        @DrawableRes
        val background: Int = if (selected && requestType == RequestsType.OPEN_SHIFT) {
            R.drawable.button_background_rounded_left_filled

        } else if (!selected && requestType == RequestsType.OPEN_SHIFT) {
            R.drawable.button_background_rounded_left_outlined

        } else if (selected && requestType == RequestsType.CALENDAR_EVENT) {
            R.drawable.button_background_middle_filled

        } else if (!selected && requestType == RequestsType.CALENDAR_EVENT) {
            R.drawable.button_background_middle_outlined

        } else if (selected && requestType == RequestsType.CANCEL_SHIFT) {
            R.drawable.button_background_rounded_right_filled

        } else if (!selected && requestType == RequestsType.CANCEL_SHIFT) {
            R.drawable.button_background_rounded_right_outlined

        } else {
            // Reached only when requestType is none of the three values checked above. The
            // exception is thrown while the tabs are being restyled.
            throw RuntimeException("Button type isn't expected")
        }

        outer.setBackgroundResource(background)
    }

    /**
     * Pairs each row kind with an Int code.
     */
    enum class ItemType(val type: Int) {
        HEADER(0),
        ITEM(1)
    }

    /**
     * One row of the list, either a header or a request. All three payload fields default to null,
     * and nothing here ties which of them are filled to the value of type.
     */
    class ListItem(
        val type: ItemType,
        val item: RequestsItem? = null,
        val header: String? = null,
        val headerCount: String? = null
    )

    /**
     * Runs on every resume, so the menu chrome is reset after returning from other screens. The
     * safe cast means nothing happens unless the grandparent fragment is a MainMenuFragment. When
     * it is, the top bar and back button are hidden and the bottom navigation is shown.
     */
    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            setTopBarVisibility(false)
            toggleBackButton(false)
            toggleBottomNavigationVisibility(true)
        }
    }
}
