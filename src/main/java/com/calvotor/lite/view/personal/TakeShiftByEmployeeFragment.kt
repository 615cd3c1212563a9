/*
 * Shows one offered shift to the employee and lets them accept or deny it. When the view is
 * created, it starts collectors on the view model's flows for loading state, back requests,
 * network errors, messages and loaded data, and each collector ignores null values. It then
 * connects pull-to-refresh and the two action buttons to the view model and triggers the first
 * load. The fragment only draws what the view model emits. Each onResume registers back handling
 * again and sets up the top bar and bottom navigation of a MainMenuFragment two levels up.
 */
package com.calvotor.lite.view.personal

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentTakeShiftByEmployeeBinding
import com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest.TimeScheduleEventEmployeeRequestCancelEventEmployeeStatus
import com.calvotor.lite.shared.viewmodel.personal.TakeShiftByEmployeeViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class TakeShiftByEmployeeFragment : BaseFragment() {

    override val binding: FragmentTakeShiftByEmployeeBinding by viewBinding(FragmentTakeShiftByEmployeeBinding::inflate)

    private val viewModel by viewModels<TakeShiftByEmployeeViewModel>()

    /**
     * Keeps the callback added in onResume so the next resume can remove it before adding a new
     * one.
     */
    private var backCallback: OnBackPressedCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collectors run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.mapNotNull { it.value }.collect { loading ->
                ViewUtils.setLoading(binding.swipeContainer, loading)
                binding.loadingOverlay.isGone = !loading
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Any non-null back event pops the back stack, whatever value it carries.
            viewModel.backCallback.mapNotNull { it.value }.collect {
                popBackStack()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback.mapNotNull { it.value }.collect {
                binding.networkError.setup(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect { message ->
                activity?.let { ToastMessagesManager.showToast(it, message) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dataLoaded.mapNotNull { it.value }.collect { holder ->
                binding.info.text = holder.shiftInfo
                ViewUtils.applyCancelEventEmployeeStatus(binding.status, holder.status)
                ViewUtils.applyAccountSkills(binding.chipGroup, holder.skills)
                // With no skills the chip group is hidden instead of left empty.
                binding.chipGroup.isGone = holder.skills.isEmpty()
                // One flag controls both buttons, so they are always shown or hidden together.
                val actionEnabled = holder.actionEnabled
                binding.canTake.isVisible = actionEnabled
                binding.decline.isVisible = actionEnabled

                // Leave room for the bottom action panel only when actions are shown
                val params = binding.scrollView.layoutParams as ViewGroup.MarginLayoutParams
                // For example, when actionEnabled is false, R.dimen.zero gives a margin of 0 and
                // the scroll view reaches the bottom edge.
                params.bottomMargin = binding.root.context.resources.getDimension(
                    if (actionEnabled) R.dimen.bottom_panel_size else R.dimen.zero
                ).toInt()
                // The params are assigned back so the changed margin is applied to the view's
                // layout.
                binding.scrollView.layoutParams = params
            }
        }


        // Pull-to-refresh calls the same load as the first display.
        binding.swipeContainer.setOnRefreshListener { viewModel.load() }
        binding.canTake.setOnSafeClickListener {
            // Accept sends ACCEPTED and decline sends DENIED, and the view model handles the
            // request.
            viewModel.updateStatus(TimeScheduleEventEmployeeRequestCancelEventEmployeeStatus.ACCEPTED)
        }
        binding.decline.setOnSafeClickListener {
            viewModel.updateStatus(TimeScheduleEventEmployeeRequestCancelEventEmployeeStatus.DENIED)
        }

        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        // Without this removal, each resume would stack another callback on the dispatcher.
        backCallback?.remove()
        // Passing this ties the callback to the fragment's lifecycle, so it handles back presses
        // only while the fragment is at least started.
        backCallback = activity?.onBackPressedDispatcher?.addCallback(this) {
            popBackStack()
        }
        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            setTopBarVisibility(true)
            setTitle(R.string.calvotor)
            toggleBackButton(true)
            toggleBottomNavigationVisibility(false)
        }
    }
}
