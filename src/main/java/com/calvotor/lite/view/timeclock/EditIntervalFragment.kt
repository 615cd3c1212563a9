/*
 * Fragment that edits one time interval: start and end dates and times, a contour, a reason, an
 * internal or external flag, and a save action. Each picker passes its choice to
 * EditIntervalViewModel and then rewrites both the start and end texts from the view model's
 * readable properties. Contour and reason are chosen on separate screens reached through the main
 * menu navigation graph. Three coroutines, scoped to the view lifecycle, collect the view model's
 * loading, message and exit flows to drive the progress overlay, toasts and leaving the screen.
 */
package com.calvotor.lite.view.timeclock

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.common.SingleSelectDatePickerCallback
import com.calvotor.lite.common.TimePickerCallback
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentAddIntervalBinding
import com.calvotor.lite.shared.viewmodel.timeclock.EditIntervalViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class EditIntervalFragment : MainMenuTitleFragment() {

    override val title: Int = R.string.editing
    override val binding by viewBinding(FragmentAddIntervalBinding::inflate)

    private val viewModel: EditIntervalViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            toggleBackButton(true)
            setTopBarVisibility(true)
            toggleBottomNavigationVisibility(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with (binding) {
            // Collectors run in viewLifecycleOwner's scope, so they stop when the view is
            // destroyed. mapNotNull on it.value drops emissions whose wrapped value is null.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.loading.mapNotNull { it.value }.collect {
                    binding.progress.root.isVisible = it
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.messageCallback.mapNotNull { it.value }.collect {
                    activity?.let { activity ->
                        ToastMessagesManager.showToast(activity, it)
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Calls popBackStack twice for each non-null exit value.
                viewModel.exitCallback.mapNotNull { it.value }.collect {
                    popBackStack()
                    popBackStack()
                }
            }

            timeStartValue.setOnSafeClickListener {
                showTimePicker(
                    TimePickerCallback(
                        viewModel.startDateMillis
                    ) { hour, minute ->
                        viewModel.selectStartTime(hour, minute)
                        // Both time texts are rewritten, not only the start, so any change the
                        // view model makes to the end time also shows.
                        timeEndValue.text = viewModel.readableEndTime
                        timeStartValue.text = viewModel.readableStartTime
                    }
                )
            }
            timeEndValue.setOnSafeClickListener {
                showTimePicker(
                    TimePickerCallback(
                        viewModel.endDateMillis
                    ) { hour, minute ->
                        viewModel.selectEndTime(hour, minute)
                        // Same refresh of both times as the start picker, so a change the view
                        // model makes to the start time also shows.
                        timeEndValue.text = viewModel.readableEndTime
                        timeStartValue.text = viewModel.readableStartTime
                    }
                )
            }
            dateStartValue.setOnSafeClickListener {
                showSingleSelectDatePicker(
                    SingleSelectDatePickerCallback(
                        viewModel.startDateMillis
                    ) {
                        viewModel.selectStartDate(it)
                        // Both date texts are refreshed after a start-date pick, mirroring the
                        // time pickers.
                        dateStartValue.text = viewModel.readableStartDate
                        dateEndValue.text = viewModel.readableEndDate
                    }
                )
            }
            dateEndValue.setOnSafeClickListener {
                showSingleSelectDatePicker(
                    SingleSelectDatePickerCallback(
                        viewModel.endDateMillis
                    ) {
                        viewModel.selectEndDate(it)
                        dateStartValue.text = viewModel.readableStartDate
                        dateEndValue.text = viewModel.readableEndDate
                    }
                )
            }

            // These initial texts come from the view model, so values it already holds fill the
            // fields when the view is created.
            dateStartValue.text = viewModel.readableStartDate
            dateEndValue.text = viewModel.readableEndDate
            timeStartValue.text = viewModel.readableStartTime
            timeEndValue.text = viewModel.readableEndTime

            addContourType.text = viewModel.readableContourName
            // The text colour depends on whether a contour is set; a null contour takes the other
            // colour.
            ViewUtils.setTextColorWithCondition(addContourType, viewModel.contour != null)
            addEventType.text = viewModel.readableReasonName
            ViewUtils.setTextColorWithCondition(addEventType, viewModel.reason != null)
            // Passing 0 as the drawable when no reason is selected leaves the field without the
            // round marker.
            ViewUtils.setDrawableStart(addEventType, if (viewModel.reason != null) R.drawable.ic_round_marker else 0)
            // with(ResourceUtils) brings parseColorSafely into scope; it is called on a nullable
            // colour, which is null whenever no reason is selected.
            ViewUtils.setTextViewDrawableTint(addEventType, with(ResourceUtils) { viewModel.reason?.color.parseColorSafely() })

            selectContourType.setOnSafeClickListener {
                // Both selection screens open through the activity's main_menu_navigation
                // controller; if the activity is null, nothing happens.
                activity?.findNavController(R.id.main_menu_navigation)
                    ?.navigate(R.id.openSelectContourFragment)
            }
            selectReasonType.setOnSafeClickListener {
                activity?.findNavController(R.id.main_menu_navigation)
                    ?.navigate(R.id.openCommonIntervalsSelectReasonFragment)
            }

            external.setOnSafeClickListener {
                // The chosen option turns primary_blue and the other turns primary_dark_grey; the
                // internal handler below does the reverse.
                viewModel.toggleInternal(false)
                external.setTextColor(resources.getColor(R.color.primary_blue, null))
                internal.setTextColor(resources.getColor(R.color.primary_dark_grey, null))
            }
            internal.setOnSafeClickListener {
                viewModel.toggleInternal(true)
                external.setTextColor(resources.getColor(R.color.primary_dark_grey, null))
                internal.setTextColor(resources.getColor(R.color.primary_blue, null))
            }
            // The starting highlight follows viewModel.internalSelected with the same colour pairs
            // as the click handlers.
            if (viewModel.internalSelected) {
                external.setTextColor(resources.getColor(R.color.primary_dark_grey, null))
                internal.setTextColor(resources.getColor(R.color.primary_blue, null))
            } else {
                external.setTextColor(resources.getColor(R.color.primary_blue, null))
                internal.setTextColor(resources.getColor(R.color.primary_dark_grey, null))
            }

            save.setOnSafeClickListener {
                // Nothing here uses a result from save; the screen reacts only through the
                // loading, message and exit flows collected above.
                viewModel.save()
            }
        }
    }
}
