/*
 * Shows the access event report as a list backed by AccessEventReportFullDataViewModel. Once the
 * view exists, it starts four collectors on the view's lifecycle scope. They mirror the view
 * model's loading flag, network error, messages and item list into the layout. It then asks the
 * view model to load, and a swipe-to-refresh gesture repeats that load.
 */
package com.calvotor.lite.view.reports

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentAccessEventFullDataBinding
import com.calvotor.lite.shared.viewmodel.administration.reports.AccessEventReportFullDataViewModel
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.TypedListAdapter
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class AccessEventFullDataFragment : MainMenuTitleFragment() {

    override val title = R.string.access_event_report
    override val binding by viewBinding(FragmentAccessEventFullDataBinding::inflate)
    private val viewModel by viewModels<AccessEventReportFullDataViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewLifecycleOwner =
            viewLifecycleOwner.lifecycleScope // использовать viewLifecycleOwner важно!!!
        viewLifecycleOwner.launch {
            // Elements whose value is null are skipped, so only real flags toggle the overlay and
            // the swipe spinner together.
            viewModel.loading.mapNotNull { it.value }.collect {
                binding.loadingOverlay.isVisible = it
                ViewUtils.setLoading(binding.swipeContainer, it)
            }
        }
        viewLifecycleOwner.launch {
            viewModel.networkErrorCallback.mapNotNull { it.value }.collect {
                binding.networkError.setup(it)
            }
        }
        viewLifecycleOwner.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect {
                // activity is null once the fragment is detached, and then the message is dropped
                // without a toast.
                activity?.run {
                    ToastMessagesManager.showToast(this, it)
                }
            }
        }
        viewLifecycleOwner.launch {
            viewModel.items.mapNotNull { it.value }.collect {
                // Each emitted list replaces the adapter with a new one rather than updating the
                // existing adapter.
                binding.list.adapter = TypedListAdapter(it)
            }
        }
        binding.swipeContainer.setOnRefreshListener {
            viewModel.load()
        }
        // Runs on every view creation, so coming back from the back stack loads again.
        viewModel.load()
    }
}
