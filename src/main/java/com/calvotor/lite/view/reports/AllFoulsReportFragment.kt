/*
 * Shows a fouls report as a pull-to-refresh list whose data and states come from
 * AllFoulsReportViewModel. onViewCreated starts one collector per view-model flow (messages,
 * loading, network errors, fouls) in the view lifecycle scope, so they stop when the view is
 * destroyed. It then asks for the first load. onResume sets up the surrounding main menu's bars.
 */
package com.calvotor.lite.view.reports

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentLoadListWithPlaceholderBinding
import com.calvotor.lite.shared.viewmodel.administration.reports.AllFoulsReportViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.TypedListAdapter
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class AllFoulsReportFragment : MainMenuTitleFragment() {

    override val title: Int = R.string.fouls_report
    override val binding: FragmentLoadListWithPlaceholderBinding by viewBinding(FragmentLoadListWithPlaceholderBinding::inflate)

    private val viewModel by viewModels<AllFoulsReportViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // mapNotNull drops emissions whose value is null, so only real messages reach the
            // toast; activity?.apply skips the toast while detached.
            viewModel.messageCallback.mapNotNull { it.value }.collect { message ->
                activity?.apply {
                    ToastMessagesManager.showToast(this, message)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // True shows both the swipe spinner and the loader; false hides the loader entirely
            // (GONE).
            viewModel.loading.mapNotNull { it.value }.collect { status ->
                ViewUtils.setLoading(binding.swipeContainer, status)
                binding.loader.visibility = if (status) View.VISIBLE else View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback.mapNotNull { it.value }.collect { error ->
                binding.networkError.setup(error)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces the adapter with a new one; an empty list shows the
            // placeholder over the list instead.
            viewModel.fouls.mapNotNull { it.value }.collect { list ->
                binding.list.adapter =
                    TypedListAdapter(
                        list
                    )
                binding.placeHolder.root.visibility = if (list.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

        binding.swipeContainer.setOnRefreshListener {
            viewModel.load()
        }

        with(binding.placeHolder) {
            // The placeholder texts are set once, from resource ids held by the view model.
            header.setText(viewModel.noDataHeader)
            subHeader.setText(viewModel.noDataSubHeader)
        }

        // Runs on every view creation, so returning to this screen reloads the report.
        viewModel.load()

    }

    override fun onResume() {
        super.onResume()
        // Only acts when the grandparent fragment is a MainMenuFragment: it shows the top bar and
        // back button and hides the bottom navigation.
        with(parentFragment?.parentFragment) {
            if (this is MainMenuFragment) {
                setTopBarVisibility(true)
                toggleBackButton(true)
                toggleBottomNavigationVisibility(false)
            }
        }
    }
}
