/*
 * Shows a refreshable list of positions for a shift and lets the user pick one. The view model
 * drives the screen through four flows for loading state, toast messages, network errors and
 * loaded positions, and each flow is collected in its own coroutine tied to the view. A load runs
 * when the view is created and again on each swipe refresh. Tapping a row hands the choice to its
 * model and leaves the screen.
 */
package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentLoadListBinding
import com.calvotor.lite.databinding.ListItemShiftSelectBinding
import com.calvotor.lite.shared.viewmodel.timeschedule.SelectPositionForShiftViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class SelectPositionForShiftFragment : MainMenuTitleFragment() {

    override val title = R.string.positions
    override val binding by viewBinding(FragmentLoadListBinding::inflate)
    private val viewModel: SelectPositionForShiftViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ((parentFragment?.parentFragment) as? MainMenuFragment)?.apply {
            toggleBackButton(true, null, {
                activity?.findNavController(R.id.main_menu_navigation)?.popBackStack()
            }, true)
        }

        // These coroutines run in the view lifecycle scope, so collection stops when the view is
        // destroyed rather than when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            // Emissions with a null value are skipped, so only real loading states change the
            // loader and the swipe spinner.
            viewModel.loading.mapNotNull { it.value }.collect { loading ->
                binding.loader.isVisible = loading
                ViewUtils.setLoading(binding.swipeContainer, loading)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect {
                // A message that arrives while the fragment has no activity is dropped.
                ToastMessagesManager.showToast(activity ?: return@collect, it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback.mapNotNull { it.value }.collect {
                binding.networkError.setup(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted list builds a new adapter, which replaces the whole list instead of
            // updating single rows.
            viewModel.positionsLoaded.mapNotNull { it.value }.collect { positions ->
                binding.list.adapter = BindingListAdapter(
                    positions,
                    { ListItemShiftSelectBinding.inflate(layoutInflater, it, false) },
                    { binding, model ->
                        binding.check.isVisible = model.selected
                        binding.header.text = model.value
                        binding.color.setImageResource(R.drawable.ic_employee_24)

                        // Selecting a position applies it and returns to the previous screen
                        binding.root.setOnSafeClickListener {
                            model.onClick()
                            popBackStack()
                        }
                    }
                )
            }
        }

        // Pull-to-refresh reruns the same load used for the first display.
        binding.swipeContainer.setOnRefreshListener { viewModel.load() }
        viewModel.load()
    }
}
