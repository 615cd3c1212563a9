/*
 * Shows employees from ConfirmationsViewModel as a list, with a placeholder when it is empty, and
 * opens the confirmation overview for a tapped row. onViewCreated starts four collectors on the
 * view lifecycle scope for loading, network errors, messages and loaded items, wires
 * pull-to-refresh to load, and then calls load once so the first result arrives through those
 * collectors. Each dataLoaded emission replaces the list's adapter with a new one. onResume
 * adjusts the grandparent MainMenuFragment: top bar and back button shown, bottom navigation
 * hidden.
 */
package com.calvotor.lite.view.confirmation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.databinding.FragmentLoadListWithPlaceholderBinding
import com.calvotor.lite.databinding.ListItemEmployeeInfoBinding
import com.calvotor.lite.shared.viewmodel.administration.confirmation.ConfirmationsViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * The employer's confirmations (destination confirmations): the employees with confirmations on the
 * dashboard's day and how many of them await confirmation; an employee opens his day.
 */
class ConfirmationsFragment : MainMenuTitleFragment() {

    /**
     * String resource for the screen title, given to the base class through this override.
     */
    override val title: Int = R.string.time_sheet_confirmation
    override val binding by viewBinding(FragmentLoadListWithPlaceholderBinding::inflate)

    private val viewModel: ConfirmationsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // mapNotNull on it.value drops emissions whose value is null. One loading flag drives
            // both the swipe spinner and the loader view, so both show during any load, including
            // a swipe-started one.
            viewModel.loading.mapNotNull { it.value }.collect { loading ->
                binding.swipeContainer.isRefreshing = loading
                binding.loader.isVisible = loading
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback.mapNotNull { it.value }.collect { error ->
                binding.networkError.setup(error)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // activity is null once the fragment is detached; a message arriving then is dropped
            // without a toast.
            viewModel.messageCallback.mapNotNull { it.value }.collect { message ->
                activity?.let { ToastMessagesManager.showToast(it, message) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // An empty list shows the placeholder but still gets an adapter with no rows, so the
            // old rows disappear.
            viewModel.dataLoaded.mapNotNull { it.value }.collect { items ->
                binding.placeHolder.root.isVisible = items.isEmpty()
                // A fresh adapter is built for each emission rather than updating the old one.
                binding.list.adapter = BindingListAdapter(
                    items = items,
                    initBinding = { parent -> ListItemEmployeeInfoBinding.inflate(layoutInflater, parent, false) },
                    doBind = { binding, model ->
                        binding.header.text = model.header
                        binding.subHeader.text = model.subHeader
                        binding.container.setOnSafeClickListener {
                            // The item stores the employee and his confirmations on the service first.
                            model.onClick()
                            navigate(R.id.openConfirmationOverviewFragment)
                        }
                    }
                )
            }
        }

        // The placeholder texts are fixed in code; they do not depend on what the load returns.
        binding.placeHolder.header.text = getString(R.string.no_employees)
        binding.placeHolder.subHeader.text = getString(R.string.no_employees_where_confirmations_required)
        binding.swipeContainer.setOnRefreshListener {
            viewModel.load()
        }
        // Runs on every view creation, so coming back to this screen from the back stack loads the
        // list again.
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        // The menu chrome is two fragment levels up. If that fragment is not a MainMenuFragment,
        // the type check fails and the bars stay as they were.
        val fragment = parentFragment?.parentFragment
        if (fragment is MainMenuFragment) {
            fragment.setTopBarVisibility(true)
            fragment.toggleBackButton(true)
            fragment.toggleBottomNavigationVisibility(false)
        }
    }
}
