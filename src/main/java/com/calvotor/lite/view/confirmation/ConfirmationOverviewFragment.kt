/*
 * Shows one employee's confirmations for one day. Loading state, messages, the formatted schedule
 * and the grouped confirmations each come from a separate view-model flow, collected while the
 * view lives. The load call fills these flows at start and again on pull-to-refresh. A pending
 * confirmation's menu records the chosen action in the view model, then opens the action screen.
 * Confirmed, partial and declined rows call undo.
 */
package com.calvotor.lite.view.confirmation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentConfirmationOverviewBinding
import com.calvotor.lite.shared.model.ConfirmationActionType
import com.calvotor.lite.shared.network.dto.confirmations.Confirmation
import com.calvotor.lite.shared.viewmodel.administration.confirmation.ConfirmationOverviewViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * One employee's day of confirmations: his shift, then the pending, confirmed, partially confirmed
 * and declined ones. A pending one is confirmed, partially confirmed or declined on the action
 * screen; the others can be undone.
 */
class ConfirmationOverviewFragment : MainMenuTitleFragment() {

    override val title: Int = R.string.time_sheet_confirmation
    /**
     * The binding is created by FragmentConfirmationOverviewBinding.inflate through viewBinding.
     */
    override val binding by viewBinding(FragmentConfirmationOverviewBinding::inflate)

    private val viewModel: ConfirmationOverviewViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Launched in viewLifecycleOwner's scope, so collection stops when the view is destroyed,
        // and no binding access outlives the view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Events whose value is null are skipped, and the same flag drives both the swipe
            // spinner and the loader overlay.
            viewModel.loading.mapNotNull { it.value }.collect { loading ->
                binding.swipeContainer.isRefreshing = loading
                binding.loader.isVisible = loading
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Skips null messages, and no toast is shown while the fragment is detached from an
            // activity.
            viewModel.messageCallback.mapNotNull { it.value }.collect { message ->
                activity?.let { ToastMessagesManager.showToast(it, message) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.scheduleFormattedLoaded.mapNotNull { it.value }.collect {
                binding.time.text = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // canWriteConfirmations is read again on each emission, so every list update uses the
            // current permission.
            viewModel.confirmationsLoaded.mapNotNull { it.value }.collect { items ->
                val canWrite = viewModel.canWriteConfirmations
                with(ViewUtils) {
                    // Only the pending list gets the action menu, which leads to onPendingAction;
                    // the three other lists get undo.
                    binding.pendingList.applyPendingConfirmations(items.pendingItems, ::onPendingAction, canWrite)
                    binding.confirmedList.applyConfirmations(items.confirmedItems, viewModel::undo, canWrite)
                    binding.partialList.applyConfirmations(items.partialItems, viewModel::undo, canWrite)
                    binding.declinedList.applyConfirmations(items.declinedItems, viewModel::undo, canWrite)
                }
            }
        }

        // Name and date are set once from the view model and are not refreshed by load.
        binding.employeeName.text = viewModel.employeeName
        binding.dateValue.text = viewModel.date
        binding.swipeContainer.setOnRefreshListener {
            viewModel.load()
        }
        // Called after the collectors are launched; the first load runs here and later ones come
        // from the swipe listener.
        viewModel.load()
    }

    /** The pending confirmations' menu: the chosen action is done on the action screen. */
    private fun onPendingAction(itemId: Int, confirmation: Confirmation) {
        viewModel.selectConfirmation(
            confirmation,
            when (itemId) {
                // Any menu id other than confirm or partially_confirm maps to DECLINE.
                R.id.confirm -> ConfirmationActionType.CONFIRM
                R.id.partially_confirm -> ConfirmationActionType.PARTIALLY_CONFIRM
                else -> ConfirmationActionType.DECLINE
            }
        )
        // The selection is recorded before navigating to the action screen.
        navigate(R.id.openConfirmationActionFragment)
    }

    override fun onResume() {
        super.onResume()
        // Looks two fragments up, and the top-bar and navigation settings are changed only when
        // that fragment is a MainMenuFragment.
        val fragment = parentFragment?.parentFragment
        if (fragment is MainMenuFragment) {
            // The top bar and back button are shown and the bottom navigation hidden on each
            // resume.
            fragment.setTopBarVisibility(true)
            fragment.toggleBackButton(true)
            fragment.toggleBottomNavigationVisibility(false)
        }
    }
}
