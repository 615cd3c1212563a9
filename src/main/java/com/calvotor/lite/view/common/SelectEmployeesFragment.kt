/*
 * Loads employees and groups, lets the user filter them by typing and pick entries, then saves the
 * selection and leaves. On view creation it subscribes to the view model's one-shot event flows
 * for as long as the view lives, wires the back, refresh, apply and clear controls, and starts the
 * first load. Rows are drawn through createAdapter, which picks a layout per item and passes
 * binding to SelectEmployeesFragmentAdapterBinder with an ItemType. Subclasses can override save,
 * navigation and adapter creation.
 */
package com.calvotor.lite.view.common

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calvotor.lite.R
import com.calvotor.lite.databinding.FragmentLoadListWithNetworkErrorBinding
import com.calvotor.lite.databinding.ItemPathBinding
import com.calvotor.lite.databinding.LayoutAvailabilityBinding
import com.calvotor.lite.databinding.ListItemGroupEmployeeNewBinding
import com.calvotor.lite.shared.model.items.EmployeeGroupItem
import com.calvotor.lite.shared.network.dto.timeAvailability.TimeAvailabilityEvent
import com.calvotor.lite.shared.viewmodel.timeschedule.SelectEmployeesViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

open class SelectEmployeesFragment : MainMenuTitleFragment() {

    override val title: Int = R.string.employees

    override val binding: FragmentLoadListWithNetworkErrorBinding by viewBinding(
        SelectEmployeesFragmentBindingInflater
    )
    internal val viewModel: SelectEmployeesViewModel by viewModels()

    protected fun setToolbarVisibility(visible: Boolean) {
        // A visible toolbar offsets the guideline by the toolbar_height dimension, truncated to
        // whole pixels, and a hidden one offsets it by 0.
        binding.toolbarGuideline.setGuidelineBegin(
            (if (visible) resources.getDimension(R.dimen.toolbar_height).toInt() else 0)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarVisibility(true)

        // These coroutines run in the view's lifecycle scope, so they stop when the view is
        // destroyed. getContentIfNotHandled returns null for an event that was already consumed,
        // and mapNotNull drops it, so a resubscription does not replay it.
        viewLifecycleOwner.lifecycleScope.apply {
            launch {
                viewModel.loading.mapNotNull { it.getContentIfNotHandled() }
                    .collect { binding.swipeContainer.isRefreshing = it }
            }
            launch {
                viewModel.messageCallback.mapNotNull { it.getContentIfNotHandled() }
                    .collect { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
            }
            launch {
                viewModel.employeesCountCallback.mapNotNull { it.getContentIfNotHandled() }
                    .collect { setSubtitle(it) }
            }
            launch {
                // A network error only stops the refresh spinner and changes nothing else on
                // screen.
                viewModel.networkErrorCallback.mapNotNull { it.getContentIfNotHandled() }
                    .collect { binding.swipeContainer.isRefreshing = false }
            }
            launch {
                // The whole list is replaced by a single-row adapter showing the chosen group with
                // the SELECTED type.
                viewModel.selectedGroup.mapNotNull { it.getContentIfNotHandled() }
                    .collect { binding.list.createAdapter(listOf(it), ItemType.SELECTED) }
            }
            launch {
                // The search results are rendered by EmployeeListCollector, which is handed this
                // fragment.
                viewModel.searchResult.mapNotNull { it.getContentIfNotHandled() }
                    .collect(EmployeeListCollector(this@SelectEmployeesFragment))
            }
        }

        binding.backButton.setOnSafeClickListener {
            popBackStack()
        }

        binding.swipeContainer.setOnRefreshListener {
            // If the field held text, clearing it fires the text watcher, so the view model gets
            // an empty search before the reload.
            binding.searchEt.text?.clear()
            viewModel.load()
        }
        binding.apply.setOnSafeClickListener {
            // The selection is saved before navigating away. By default, navigating means popping
            // the back stack.
            save()
            navigateOnEmployeesSelected()
        }
        binding.button.setOnSafeClickListener {
            binding.searchEt.text?.clear()
            viewModel.clearSelection()
        }
        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // A new search runs on every change to the text, with no debounce.
                viewModel.onSearch(text.toString())
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        // The counter shows 0 until employeesCountCallback emits a real count.
        setSubtitle()
        viewModel.load()
    }

    internal fun setSubtitle(employeesCount: Int = 0) {
        binding.toolbarSubtitle.text =
            getString(R.string.select_employees_counter) + " " + employeesCount
    }

    open fun save() {
        viewModel.saveMultiple()
    }

    open fun navigateOnEmployeesSelected() {
        popBackStack()
    }

    enum class ItemType {
        EXTERNAL,
        SELECTED,
        INTERNAL,
        SEARCH
    }

    /**
     * Each call builds a new adapter and drops whatever list the RecyclerView showed before.
     */
    open fun RecyclerView.createAdapter(
        items: List<EmployeeGroupItem>,
        type: ItemType,
    ) {
        adapter = BindingListAdapterWithViewType<EmployeeGroupItem, ViewBinding>(
            items,
            { parent, viewType ->
                // view type 0 is a group/employee row, anything else is a path row
                if (viewType == 0) {
                    ListItemGroupEmployeeNewBinding.inflate(layoutInflater, parent, false)
                } else {
                    ItemPathBinding.inflate(layoutInflater, parent, false)
                }
            },
            SelectEmployeesFragmentAdapterBinder(type, this@SelectEmployeesFragment, this),
            getItemViewType = { if (it.displayPath) 1 else 0 }
        )
    }

    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            setTopBarVisibility(false)
            toggleBottomNavigationVisibility(false)
        }
    }

    /**
     * This wrapper lets callers holding only the fragment use the protected or member extension on
     * a given list.
     */
    internal fun createAdapter(list: RecyclerView, items: List<EmployeeGroupItem>, type: ItemType) =
        list.createAdapter(items, type)

    internal fun createAvailabilitiesAdapter(
        list: RecyclerView,
        items: List<TimeAvailabilityEvent>?,
        onClick: () -> Unit
    ) = list.createAvailabilitiesAdapter(items, onClick)

    protected fun RecyclerView.createAvailabilitiesAdapter(
        items: List<TimeAvailabilityEvent>?,
        onClick: () -> Unit
    ) {
        // For a null or empty list, the visibility and any existing adapter are left untouched.
        if (!items.isNullOrEmpty()) {
            visibility = View.VISIBLE
            adapter = BindingListAdapter(
                items = items,
                initBinding = {
                    LayoutAvailabilityBinding.inflate(
                        layoutInflater,
                        it,
                        false
                    )
                },
                doBind = AvailabilityBinder(onClick)
            )
        }
    }
}
