/*
 * Shows a refreshable list of contours from ConfirmationSelectContourViewModel and lets the user
 * pick one. onViewCreated starts four collectors for loading state, network errors, the loaded
 * list and messages, then asks the view model to load. Each collector skips items whose value is
 * null. Tapping a row stores the choice in the view model and closes the screen. onResume adjusts
 * the surrounding main menu.
 */
package com.calvotor.lite.view.common

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentLoadListBinding
import com.calvotor.lite.databinding.ListItemShiftSelectBinding
import com.calvotor.lite.shared.viewmodel.administration.confirmation.ConfirmationSelectContourViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class SelectContourFragment : MainMenuTitleFragment() {

    override val title: Int = R.string.select_contour

    override val binding: FragmentLoadListBinding by viewBinding(FragmentLoadListBinding::inflate)

    val viewModel: ConfirmationSelectContourViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collectors run in the view lifecycle scope, so they stop when the view is destroyed
        // instead of writing to a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading
                .mapNotNull { it.value }
                .collect {
                    // The swipe indicator and the loader both follow the same loading flag.
                    ViewUtils.setLoading(binding.swipeContainer, it)
                    binding.loader.isVisible = it
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback
                .mapNotNull { it.value }
                .collect {
                    binding.networkError.setup(it)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.successCallback
                .mapNotNull { it.value }
                .collect {
                    // A new adapter is built for each emitted list, and each row's check mark
                    // reflects isSelected at the time the row is bound.
                    binding.list.adapter = BindingListAdapter(it, {
                        ListItemShiftSelectBinding.inflate(layoutInflater, it, false)
                    }, { binding, data ->
                        binding.color.setImageResource(R.drawable.ic_building)
                        binding.check.isVisible = viewModel.isSelected(data)
                        binding.header.setText(viewModel.getContourName(data))
                        binding.root.setOnSafeClickListener {
                            // The selection is stored before the screen is popped.
                            viewModel.selectContour(data)
                            popBackStack()
                        }
                    })
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback
                .mapNotNull { it.value }
                .collect { message ->
                    activity?.let { ToastMessagesManager.showToast(it, message) }
                }
        }
        binding.swipeContainer.setOnRefreshListener {
            viewModel.load()
        }
        // Loads once when the view is created. Swipe-to-refresh repeats the same call.
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            toggleBackButton(true, R.id.main_menu_navigation)
            toggleBottomNavigationVisibility(false)
        }
    }
}
