/*
 * Shows a list of employees as radio-button rows, lets the user pick one and asks the view model
 * to save that choice. Each view-model flow (loading, messages, network errors, employees,
 * success) is collected in the view lifecycle scope, with null values dropped, and drives the
 * shared list layout. The chosen row is held in selectedItem, and each row's onCheckedChange
 * lambda keeps its button and model in step. Loading starts at the end of onViewCreated, after the
 * collectors are launched, and pull-to-refresh and the apply button call back into the view model.
 */
package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentLoadListWithNetworkErrorBinding
import com.calvotor.lite.databinding.ListItemRadioButtonBinding
import com.calvotor.lite.shared.model.items.CheckedItem
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.viewmodel.timeschedule.AssignEmployeeViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class AssignEmployeeFragment : MainMenuTitleFragment() {

    override val title: Int = R.string.select_employee

    private val viewModel: AssignEmployeeViewModel by viewModels()

    override val binding: FragmentLoadListWithNetworkErrorBinding by viewBinding(FragmentLoadListWithNetworkErrorBinding::inflate)

    /**
     * The row checked last, so the next tap can uncheck it; null until the first tap, and not kept
     * in savedInstanceState.
     */
    private var selectedItem: CheckedItem<Employee>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply.isEnabled = true
        // The shared layout has a search field that this screen does not use.
        binding.searchEt.isVisible = false

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.mapNotNull { it.value }.collect {
                binding.loader.isVisible = it
                ViewUtils.setLoading(binding.swipeContainer, it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect { message ->
                activity?.let { ToastMessagesManager.showToast(it, message) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback.mapNotNull { it.value }.collect {
                binding.networkError.setup(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission installs a new adapter over the emitted items.
            viewModel.employeesLoaded.mapNotNull { it.value }.collect { items ->
                binding.list.adapter = BindingListAdapter(items,
                    { parent ->
                        ListItemRadioButtonBinding.inflate(layoutInflater, parent, false)
                    },
                    { binding, model ->
                        model.onCheckedChange = { checked ->
                            binding.button.isChecked = checked
                            model.checked = checked
                        }
                        binding.button.isChecked = model.checked
                        binding.button.text = model.value.fullName
                        // Only one employee can be selected: uncheck the previous one
                        binding.root.setOnSafeClickListener {
                            // Tapping A then B unchecks A and checks B; tapping B again unchecks B
                            // and checks it back.
                            selectedItem?.onCheckedChange?.invoke(false)
                            model.onCheckedChange?.invoke(true)
                            selectedItem = model
                        }
                    })
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.successCallback.mapNotNull { it.value }.collect { callback ->
                showDialog(callback)
                // The screen closes right after the success dialog is shown.
                popBackStack()
            }
        }

        binding.apply {
            apply.setText(R.string.assign_employee)
            apply.setOnSafeClickListener { viewModel.save() }
            swipeContainer.setOnRefreshListener { viewModel.load() }
        }

        viewModel.load()
    }

    override fun onResume() {
        super.onResume()

        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            setTopBarVisibility(true)
            toggleBottomNavigationVisibility(false)
        }
    }
}
