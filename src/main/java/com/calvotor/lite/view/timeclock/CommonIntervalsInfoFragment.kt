/*
 * Shows the details of one time-clock interval and lets the user toggle, edit or delete it. When
 * the view is created, the fragment collects the view model's message, loading and exit flows for
 * the view's lifetime, fills the list, and binds the interval's fields once from a snapshot. Later
 * changes to `intervalInfo` are not reflected. `onResume` adds actions to the shared main menu bar
 * based on `editAvailable` and whether the interval is manual. `onPause` removes them, so they
 * exist only while this screen is resumed.
 */
package com.calvotor.lite.view.timeclock

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ResourceUtils.parseColorSafely
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.common.ViewUtils.applyIfVisible
import com.calvotor.lite.databinding.FragmentCommonIntervalsInfoBinding
import com.calvotor.lite.shared.viewmodel.timeclock.CommonIntervalsInfoViewModel
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.TypedListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class CommonIntervalsInfoFragment : MainMenuTitleFragment() {

    override val title: Int = R.string.interval

    override val binding: FragmentCommonIntervalsInfoBinding by viewBinding(FragmentCommonIntervalsInfoBinding::inflate)

    private val viewModel: CommonIntervalsInfoViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collecting in the view lifecycle scope stops when the view is destroyed, so no collector
        // touches `binding` after `onDestroyView`.
        val scope = viewLifecycleOwner.lifecycleScope
        with(viewModel) {
            scope.launch {
                // Events whose wrapped value is null are skipped, and if the fragment is detached
                // (`activity` is null) the toast is dropped.
                messageCallback.mapNotNull { it.value }.collect { msg -> activity?.let { ToastMessagesManager.showToast(it, msg) } }
            }
            scope.launch {
                loading.mapNotNull { it.value }.collect { visible -> binding.progress.root.isVisible = visible }
            }
            scope.launch {
                // Any non-null exit event closes this screen.
                exitCallback.mapNotNull { it.value }.collect { popBackStack() }
            }

            binding.list.adapter = TypedListAdapter(getItems())

            with(intervalInfo) {
                // The manual flag decides visibility of the edit date, the modifier and the action
                // button below.
                val manualInterval = isManual
                binding.type.apply {
                    text = reasonNameOrPlaceholder
                    ViewUtils.setTextViewDrawableTint(this, reason?.color.parseColorSafely())
                }
                binding.editDate.apply {
                    isVisible = manualInterval
                    text = readableModifiedAt
                }
                binding.modifiedBy.apply {
                    text = readableModifiedBy
                    // The modifier row needs both a non-empty name and a manual interval, so an
                    // empty string hides it like null.
                    isVisible = !readableModifiedBy.isNullOrEmpty() && manualInterval
                }
                binding.status.isVisible = !active
                // The toggle button appears only for non-manual intervals when editing is allowed.
                // Its text is red while the interval is active and blue otherwise.
                ViewUtils.applyIfVisible(binding.actionButton, !manualInterval && editAvailable) {
                    setOnSafeClickListener { viewModel.toggleInterval() }
                    text = toggleIntervalButtonText
                    setTextColor(resources.getColor(if (active) R.color.secondary_red else R.color.primary_blue, null))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        with(mainMenuFragment()) {
            setTopBarVisibility(true)
            toggleBottomNavigationVisibility(false)
            toggleBackButton(true)
            // The edit action is added whenever editing is allowed, for manual and non-manual
            // intervals alike. Deletion below is limited to manual ones.
            if (viewModel.editAvailable) {
                setRightAction {
                    activity?.apply {
                        findNavController(R.id.main_menu_navigation)
                            .navigate(R.id.openUpdateManualIntervalFragment)
                    }
                }
            }
            if (viewModel.intervalInfo.isManual && viewModel.editAvailable) {
                setSecondRightAction { viewModel.deleteManualInterval() }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // This clears the bar actions added in `onResume` so they do not remain on the next
        // screen.
        mainMenuFragment().removeActions()
    }
}
